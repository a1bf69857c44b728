/*
 * Returns the refreshToken string, which is the field FirebaseTokenSetter writes.
 */
package admin

internal object FirebaseOtherGetter : Function1<AdminViewModel.UiState.FirebaseData, String> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData): String = firebaseData.refreshToken
}
