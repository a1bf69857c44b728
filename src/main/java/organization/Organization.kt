/*
 * Serializable record of an organization's name and its optional url.
 */
package organization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.mikepenz.aboutlibraries.entity.Organization")
data class Organization(
    val name: String,
    val url: String?
)
