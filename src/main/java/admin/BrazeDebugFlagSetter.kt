/*
 * Returns a copy of the BrazeData with areBrazeLogsEnabled set to value and the other fields kept.
 */
package admin

internal object BrazeDebugFlagSetter : Function2<AdminViewModel.UiState.BrazeData, Boolean, AdminViewModel.UiState.BrazeData> {
  override fun invoke(brazeData: AdminViewModel.UiState.BrazeData, value: Boolean): AdminViewModel.UiState.BrazeData = brazeData.copy(
    areBrazeLogsEnabled = value
  )
}
