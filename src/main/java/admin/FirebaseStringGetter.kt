/*
 * Returns the deviceInstanceId string, which is the field FirebaseKeySetter writes.
 */
package admin

internal object FirebaseStringGetter : Function1<AdminViewModel.UiState.FirebaseData, String> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData): String = firebaseData.deviceInstanceId
}
