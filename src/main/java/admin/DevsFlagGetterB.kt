/*
 * Returns shouldForceOnboarding, as the getter half of DevsData.shouldForceOnboarding.
 */
package admin

internal object DevsFlagGetterB : Function1<AdminViewModel.UiState.DevsData, Boolean> {
  override fun invoke(devsData: AdminViewModel.UiState.DevsData): Boolean = devsData.shouldForceOnboarding
}
