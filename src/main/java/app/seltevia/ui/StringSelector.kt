package app.seltevia.ui

/**
 * Reads the game API URL from the UI state.
 */
internal object StringSelector : (GameArchivesViewModel.UiState) -> String? {

  override fun invoke(uiState: GameArchivesViewModel.UiState): String? {
    // Null when the state holds no game API URL.
    return uiState.gameApiUrl
  }

}
