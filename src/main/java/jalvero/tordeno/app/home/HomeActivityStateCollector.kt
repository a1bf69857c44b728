/*
 * Passes each UI state the home view model emits to the activity's renderUiState.
 */
package jalvero.tordeno.app.home

class HomeActivityStateCollector(private val activity: HomeActivity) {
    suspend fun collect() {
        val viewModel = activity.homeActivityViewModel
        viewModel.state.collect { uiState -> activity.renderUiState(uiState) }
    }
}
