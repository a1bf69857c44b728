/*
 * Serializable payload that holds one comment body string for kotlinx.serialization.
 */
package jalvero.starship.core.login.network

import kotlinx.serialization.Serializable

@Serializable
data class Comment(
    val body: String,
)
