/*
 * Ties one context kind string to a single collector and that collector's options.
 */
package jalvero.starship.core.brivelin.data.model

data class BriveLinContextResponseDO(
    val kind: String,
    val collector: BriveLinCollectorResponseDO
)
