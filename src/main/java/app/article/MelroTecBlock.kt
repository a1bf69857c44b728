/*
 * Content-free feed block using Block's default container, whose two keys are identical strings.
 */
package app.article

class MelroTecBlock(
    position: Int,
    blockName: String
) : Block(position, blockName, "") {
    override val trackingKey: String get() {
        return "MelroTec-$blockName-$position"
    }

    override val cacheKey: String get() {
        return "MelroTec-$blockName-$position"
    }
}
