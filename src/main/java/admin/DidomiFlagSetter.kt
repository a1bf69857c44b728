/*
 * Returns a copy of the DidomiData with shouldHideConsentInterface set to value and the four other
 * flags kept.
 */
package admin

internal object DidomiFlagSetter : Function2<AdminViewModel.UiState.DidomiData, Boolean, AdminViewModel.UiState.DidomiData> {
  override fun invoke(didomiData: AdminViewModel.UiState.DidomiData, value: Boolean): AdminViewModel.UiState.DidomiData =
      didomiData.copy(shouldHideConsentInterface = value)
}
