/*
 * Returns a copy of the UiState with its whole didomiData replaced by value.
 */
package admin

internal object UiStateDidomiSetter : Function2<AdminViewModel.UiState, AdminViewModel.UiState.DidomiData, AdminViewModel.UiState> {
  override fun invoke(uiState: AdminViewModel.UiState, value: AdminViewModel.UiState.DidomiData): AdminViewModel.UiState = uiState.copy(didomiData = value)
}
