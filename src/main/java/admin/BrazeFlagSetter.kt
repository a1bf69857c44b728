/*
 * Returns a copy of the BrazeData with isBrazePushNotificationEnabled set to value; it pairs with
 * BrazeFlagGetter.
 */
package admin

internal object BrazeFlagSetter : Function2<AdminViewModel.UiState.BrazeData, Boolean, AdminViewModel.UiState.BrazeData> {
  override fun invoke(brazeData: AdminViewModel.UiState.BrazeData, value: Boolean): AdminViewModel.UiState.BrazeData = brazeData.copy(
    isBrazePushNotificationEnabled = value
  )
}
