/*
 * Returns a copy of the FirebaseData with deviceInstanceId set to value; FirebaseStringGetter
 * reads that field back.
 */
package admin

internal object FirebaseKeySetter : Function2<AdminViewModel.UiState.FirebaseData, String, AdminViewModel.UiState.FirebaseData> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData, value: String): AdminViewModel.UiState.FirebaseData = firebaseData.copy(
    deviceInstanceId = value
  )
}
