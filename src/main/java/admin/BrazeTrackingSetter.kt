/*
 * Returns a copy of the BrazeData with hasTrackingBeenSetup set to value and the other fields
 * kept.
 */
package admin

internal object BrazeTrackingSetter : Function2<AdminViewModel.UiState.BrazeData, Boolean, AdminViewModel.UiState.BrazeData> {
  override fun invoke(brazeData: AdminViewModel.UiState.BrazeData, value: Boolean): AdminViewModel.UiState.BrazeData = brazeData.copy(
    hasTrackingBeenSetup = value
  )
}
