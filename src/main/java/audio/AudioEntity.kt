/*
 * Holds an audio item's identifier, elapsed time, content URL and completion flag.
 */
package audio

data class AudioEntity(
    val uuid: String,
    val elapsedTime: Int,
    val contentUrl: String,
    val isCompleted: Boolean,
)
