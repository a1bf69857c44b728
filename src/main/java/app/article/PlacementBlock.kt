/*
 * Names a placement by id, with an empty blockName and nextLink.
 */
package app.article

class PlacementBlock(
    position: Int,
    private val id: String,
    private val kind: String,
    val placementId: String
) : Block(position, "", "") {
    override val trackingKey: String
        get() = "$id-$placementId-${position}"

    /**
     * Leaves out position, unlike trackingKey, so a moved block keeps its cache key.
     */
    override val cacheKey: String
        get() = "$id-$placementId"
}
