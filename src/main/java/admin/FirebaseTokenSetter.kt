/*
 * Returns a copy of the FirebaseData with refreshToken set to value; FirebaseOtherGetter reads it
 * back.
 */
package admin

internal object FirebaseTokenSetter : Function2<AdminViewModel.UiState.FirebaseData, String, AdminViewModel.UiState.FirebaseData> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData, value: String): AdminViewModel.UiState.FirebaseData = firebaseData.copy(
    refreshToken = value
  )
}
