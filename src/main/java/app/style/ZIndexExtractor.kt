package app.style

/**
 * Extracts the color value from a StyleModel
 */
internal object ZIndexExtractor : (StyleModel) -> Int {
    /**
     * Returns the color field.
     */
    override fun invoke(styleModel: StyleModel): Int {
        return styleModel.color
    }
}
