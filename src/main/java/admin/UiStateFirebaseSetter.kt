/*
 * Returns a copy of the UiState with its whole firebaseData replaced by value.
 */
package admin

internal object UiStateFirebaseSetter : Function2<AdminViewModel.UiState, AdminViewModel.UiState.FirebaseData, AdminViewModel.UiState> {
  override fun invoke(uiState: AdminViewModel.UiState, value: AdminViewModel.UiState.FirebaseData): AdminViewModel.UiState = uiState.copy(firebaseData =
      value)
}
