/*
 * Returns a copy of the UiState with hasDeveloperModePage set to value.
 */
package admin

internal object UiStateFlagSetter : Function2<AdminViewModel.UiState, Boolean, AdminViewModel.UiState> {
  override fun invoke(uiState: AdminViewModel.UiState, value: Boolean): AdminViewModel.UiState = uiState.copy(hasDeveloperModePage = value)
}
