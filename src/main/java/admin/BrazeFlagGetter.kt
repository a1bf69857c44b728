/*
 * Returns the isBrazePushNotificationEnabled flag of the BrazeData it is given.
 */
package admin

internal object BrazeFlagGetter : Function1<AdminViewModel.UiState.BrazeData, Boolean> {
  override fun invoke(brazeData: AdminViewModel.UiState.BrazeData): Boolean = brazeData.isBrazePushNotificationEnabled
}
