/*
 * Loads sections through SectionNetworkService and turns failed, itemless or throwing requests
 * into the same empty fallback result.
 */
package sections

import logging.Logger
import jalvero.starship.core.network.dataobject.SectionResultDO

class SectionRepository(
  private val sectionNetworkService: SectionNetworkService,
) {

  /**
   * True only when body, data and items are all non-null, so an empty items list still counts.
   */
  private fun hasItems(srdo: SectionResultDO?) = srdo?.data?.items != null

  /**
   * Goes through the lazily fixed sectionsApi, so the URL comes from the client present at first
   * access.
   */
  fun loadSectionPath(sectionId: String): String {
    return sectionNetworkService.sectionsApi.buildSectionUrl(sectionId)
  }

  suspend fun fetchSection(): SectionResultDO {
    return try {
      val response = sectionNetworkService.fetchSections()

      if (response.isSuccessful) {
        val body = response.body()
        if (hasItems(body)) {
          // hasItems has already ruled out a null body here.
          return body!!
        }
      }
      // Fallback when the response failed or carried no items
      emptySectionResult()
    } catch (ex: Exception) {
      // Exceptions are logged, then handled like an unsuccessful response.
      Logger.e(ex)
      emptySectionResult()
    }
  }
}
