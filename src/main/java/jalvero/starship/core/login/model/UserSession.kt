/*
 * Sealed root for sessions: either the Anonymous singleton or a UserDO.
 */
package jalvero.starship.core.login.model

sealed class UserSession {
    object Anonymous : UserSession()
}
