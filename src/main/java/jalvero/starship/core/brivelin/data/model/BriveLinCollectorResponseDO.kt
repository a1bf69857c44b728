/*
 * Pairs a collector name with its options, a string-keyed map whose values may be null.
 */
package jalvero.starship.core.brivelin.data.model

data class BriveLinCollectorResponseDO(
    val name: String,
    val options: Map<String, Any?>
)
