// Stand-in for io.didomi.sdk.user.model.UserAuthWithHashParams (Didomi consent SDK, not served on Maven Central).
package io.didomi.sdk.user.model

class UserAuthWithHashParams(
    val id: String,
    val algorithm: String,
    val secretId: String,
    val digest: String,
)
