/*
 * Copies the DevsData with isNewOnboardingPageEnabled set to value, as the setter half of that
 * DevsData lens.
 */
package admin

internal object DevsFlagSetter : Function2<AdminViewModel.UiState.DevsData, Boolean, AdminViewModel.UiState.DevsData> {
  override fun invoke(devsData: AdminViewModel.UiState.DevsData, value: Boolean): AdminViewModel.UiState.DevsData = devsData.copy(
    isNewOnboardingPageEnabled = value
  )
}
