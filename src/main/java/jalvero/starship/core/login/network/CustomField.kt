/*
 * Serializable pair of an id and a value string for kotlinx.serialization.
 */
package jalvero.starship.core.login.network

import kotlinx.serialization.Serializable

@Serializable
data class CustomField(
    val id: String,
    val value: String
)
