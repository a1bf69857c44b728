/*
 * Returns a copy of the FirebaseData with shouldForceCacheFetchMode set to value; it pairs with
 * FirebaseBoolGetter.
 */
package admin

internal object FirebaseBoolSetter : Function2<AdminViewModel.UiState.FirebaseData, Boolean, AdminViewModel.UiState.FirebaseData> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData, value: Boolean): AdminViewModel.UiState.FirebaseData = firebaseData.copy(
    shouldForceCacheFetchMode = value
  )
}
