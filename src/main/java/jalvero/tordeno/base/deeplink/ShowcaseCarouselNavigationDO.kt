/*
 * Navigation target naming a showcase carousel, where the JSON key "id" fills carouselId.
 */
package jalvero.tordeno.base.deeplink

import com.google.gson.annotations.SerializedName

internal data class ShowcaseCarouselNavigationDO(
    @SerializedName("id") val carouselId: String
) : NavigationDO
