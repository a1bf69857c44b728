/*
 * Returns the firebaseData part of the UiState it is given, unchanged.
 */
package admin

internal object UiStateFirebaseGetter : Function1<AdminViewModel.UiState, AdminViewModel.UiState.FirebaseData> {
  override fun invoke(uiState: AdminViewModel.UiState): AdminViewModel.UiState.FirebaseData = uiState.firebaseData
}
