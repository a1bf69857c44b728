/*
 * Returns the userId string of the FirebaseData it is given.
 */
package admin

internal object FirebaseKeyGetter : Function1<AdminViewModel.UiState.FirebaseData, String> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData): String = firebaseData.userId
}
