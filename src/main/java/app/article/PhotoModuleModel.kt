package app.article

/**
 * The placeholder row a feed shows while its first items load (or when a load gave none).
 */
class PhotoModuleModel(position: Int = 0) : Block(position, "placeholder") {

    override val trackingKey: String
        get() = "$blockName-$position"

    override val cacheKey: String
        get() = "$blockName-$position"
}
