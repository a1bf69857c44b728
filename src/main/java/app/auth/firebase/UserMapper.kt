/*
 * Converts a Firebase user into the app's user model. The login provider is chosen by matching the
 * prefix of each provider id.
 */
package app.auth.firebase

import app.security.ProviderType
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserInfo
import jalvero.starship.core.login.model.UserDO
import jalvero.starship.core.login.model.UserSession

/**
 * The prefix match ignores case, so "google.com" gives GOOGLE. Null info or any other prefix gives
 * NONE.
 */
private fun UserInfo?.toProviderType(): ProviderType {
    if (this == null) return ProviderType.NONE
    if (providerId.startsWith("google", ignoreCase = true)) return ProviderType.GOOGLE
    if (providerId.startsWith("facebook", ignoreCase = true)) return ProviderType.FACEBOOK
    if (providerId.startsWith("password", ignoreCase = true)) return ProviderType.EMAIL

    return ProviderType.NONE
}

private fun ProviderType.isKnownProvider(): Boolean {
    return (this != ProviderType.NONE)
}

/**
 * In providerData order, the first entry that maps to a known type wins. If none does, the result
 * is NONE.
 */
fun FirebaseUser.resolveProvider(): ProviderType {
    return providerData
        .asSequence()
        .map { it.toProviderType() }
        .filter { it.isKnownProvider() }
        .firstOrNull()
        ?: ProviderType.NONE
}

/**
 * A null user yields UserSession.Anonymous.
 */
fun FirebaseUser?.toUserModel(): UserSession {
    return this?.toUserDO() ?: UserSession.Anonymous
}


/**
 * A missing display name or email becomes an empty string. uid fills both id and readerId.
 */
fun FirebaseUser.toUserDO(): UserDO {
    return UserDO(
        id = uid,
        displayName = displayName ?: "",
        email = email ?: "",
        loginProvider = resolveProvider(),
        readerId = uid
    )
}
