// Stand-in for io.didomi.sdk.DidomiInitializeParameters (Didomi consent SDK, not served on Maven Central).
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val languageCode: String? = null,
    val noticeId: String? = null,
)
