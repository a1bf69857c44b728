package app.seltevia.ui

/**
 * Copies the UI state with the given forced-ad flag.
 */
internal object BooleanUpdater : (GameArchivesViewModel.UiState, Boolean) -> GameArchivesViewModel.UiState {

  override fun invoke(uiState: GameArchivesViewModel.UiState, z: Boolean): GameArchivesViewModel.UiState {
    // Only forceAd differs in the returned copy of the state.
    return uiState.copy(
      forceAd = z,
    )
  }

}
