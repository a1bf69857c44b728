/*
 * Navigation target naming a section, where the JSON key "id" fills sectionId.
 */
package jalvero.tordeno.base.deeplink

import com.google.gson.annotations.SerializedName

internal data class SectionNavigationDO(
    @SerializedName("id") val sectionId: String
) : NavigationDO
