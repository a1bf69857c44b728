package app.style

/**
 * Returns a copy of the StyleModel with the given color value
 */
internal object ZIndexUpdater : (StyleModel, Int) -> StyleModel {
    override fun invoke(styleModel: StyleModel, zIndex: Int): StyleModel {
        // The zIndex argument is written into the color field.
        return styleModel.copy(color = zIndex)
    }
}
