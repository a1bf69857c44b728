package app.style

/**
 * Extracts the color value from a StyleModel
 */
internal object ZIndexExtractor : (PlayerProvider) -> Int? {
    /**
     * Returns the color field; null when the style sets none.
     */
    override fun invoke(styleModel: PlayerProvider): Int? {
        return styleModel.color
    }
}
