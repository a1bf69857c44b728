/*
 * Builds a UiState copy with brazeData replaced, so BrazeData updaters can change the whole state
 * through it.
 */
package admin

object UiStateBrazeUpdater : (AdminViewModel.UiState, AdminViewModel.UiState.BrazeData) -> AdminViewModel.UiState {
    override fun invoke(uiState: AdminViewModel.UiState, value: AdminViewModel.UiState.BrazeData): AdminViewModel.UiState = uiState.copy(
        brazeData = value
    )
}
