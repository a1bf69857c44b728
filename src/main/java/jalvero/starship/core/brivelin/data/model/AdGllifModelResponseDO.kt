/*
 * Holds a creative's key, path, entrypoint and contexts; contexts default to null when absent.
 */
package jalvero.starship.core.brivelin.data.model

data class AdGllifModelResponseDO(
    val creativeKey: String,
    val creativePath: String,
    val entrypoint: String,
    val creativeContexts: List<BriveLinContextResponseDO>? = null
)
