/*
 * Returns isOnboardingTurboModeEnabled, as the getter half of
 * DevsData.isOnboardingTurboModeEnabled.
 */
package admin

internal object DevsOtherGetter : Function1<AdminViewModel.UiState.DevsData, Boolean> {
  override fun invoke(devsData: AdminViewModel.UiState.DevsData): Boolean = devsData.isOnboardingTurboModeEnabled
}
