package app.seltevia.ui

/**
 * Reads the forced-ad flag from the UI state.
 */
internal object FlagSelector : (GameArchivesViewModel.UiState) -> Boolean {

  override fun invoke(uiState: GameArchivesViewModel.UiState): Boolean {
    // Read side of forceAd; BooleanUpdater is its write side.
    return uiState.forceAd
  }

}
