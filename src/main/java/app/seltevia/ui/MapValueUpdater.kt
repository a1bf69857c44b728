package app.seltevia.ui

/**
 * Copies the UI state with the given API environments.
 */
internal object MapValueUpdater : (GameArchivesViewModel.UiState, Map<String, String>) -> GameArchivesViewModel.UiState {

  override fun invoke(uiState: GameArchivesViewModel.UiState, value: Map<String, String>): GameArchivesViewModel.UiState {
    // Only apiEnvironments changes in the returned copy; the map replaces the old one whole.
    return uiState.copy(
      apiEnvironments = value,
    )
  }

}
