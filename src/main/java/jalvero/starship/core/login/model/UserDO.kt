/*
 * Holds a signed-in user's identity, email, display name and login provider as a UserSession.
 */
package jalvero.starship.core.login.model

import app.security.ProviderType

data class UserDO(
    val id: String,
    val email: String,
    val displayName: String?,
    val loginProvider: ProviderType,
    val readerId: String
) : UserSession()
