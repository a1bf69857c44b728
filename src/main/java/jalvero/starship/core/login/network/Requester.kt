/*
 * Holds a requester's name and email as a kotlinx-serializable value.
 */
package jalvero.starship.core.login.network

import kotlinx.serialization.Serializable

@Serializable
data class Requester(val name: String, val email: String)
