/*
 * Holds archive-opening parameters read from the JSON keys gameType and gameProgress, with Kotlin
 * default values.
 */
package jalvero.tordeno.base.deeplink

import com.google.gson.annotations.SerializedName

data class OpenArchiveParametersDO(
    @SerializedName("gameType") val gameType: String = "wordle_4",
    @SerializedName("gameProgress") val gameProgress: String = "any",
)
