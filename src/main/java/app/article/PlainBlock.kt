/*
 * Block with only a name, whose keys are both name and position, e.g. "news-3".
 */
package app.article

class PlainBlock(position: Int, blockName: String) : Block(position, blockName) {

    override val trackingKey: String
        get() = "$blockName-$position"

    override val cacheKey: String
        get() = "$blockName-$position"
}
