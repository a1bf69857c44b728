/*
 * Returns the shouldForceCacheFetchMode flag of the FirebaseData it is given.
 */
package admin

internal object FirebaseBoolGetter : Function1<AdminViewModel.UiState.FirebaseData, Boolean> {
  override fun invoke(firebaseData: AdminViewModel.UiState.FirebaseData): Boolean = firebaseData.shouldForceCacheFetchMode
}
