/*
 * Wraps a single channel string as a kotlinx-serializable data class.
 */
package jalvero.starship.core.login.network

import kotlinx.serialization.Serializable

@Serializable
data class Via(val channel: String)
