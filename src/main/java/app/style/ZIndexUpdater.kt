package app.style

/**
 * Returns a copy of the StyleModel with the given color value
 */
internal object ZIndexUpdater : (PlayerProvider, Int) -> PlayerProvider {
    override fun invoke(styleModel: PlayerProvider, zIndex: Int): PlayerProvider {
        // The zIndex argument is written into the color field.
        return styleModel.copy(color = zIndex)
    }
}
