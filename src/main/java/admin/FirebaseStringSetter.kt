/*
 * Returns a copy of the FirebaseData with instanceIdToken set to value and the other fields kept.
 */
package admin

internal object FirebaseStringSetter : Function2<AdminViewModel.UiState.FirebaseData, String, AdminViewModel.UiState.FirebaseData> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData, value: String): AdminViewModel.UiState.FirebaseData = firebaseData.copy(
    instanceIdToken = value
  )
}
