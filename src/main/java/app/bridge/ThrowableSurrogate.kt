/*
 * Carries a throwable's type names and stack trace text as serializable data.
 */
package app.bridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.cash.zipline.internal.bridge.ThrowableSurrogate")
class ThrowableSurrogate(
    val types: List<String>,
    val stacktraceString: String
)
