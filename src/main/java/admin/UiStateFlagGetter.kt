/*
 * Returns the hasDeveloperModePage flag of the UiState it is given.
 */
package admin

internal object UiStateFlagGetter : Function1<AdminViewModel.UiState, Boolean> {
  override fun invoke(uiState: AdminViewModel.UiState): Boolean = uiState.hasDeveloperModePage
}
