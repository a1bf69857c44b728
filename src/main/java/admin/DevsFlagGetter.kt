/*
 * Returns isNewOnboardingPageEnabled, as the getter half of DevsData.isNewOnboardingPageEnabled.
 */
package admin

internal object DevsFlagGetter : Function1<AdminViewModel.UiState.DevsData, Boolean> {
  override fun invoke(devsData: AdminViewModel.UiState.DevsData): Boolean = devsData.isNewOnboardingPageEnabled
}
