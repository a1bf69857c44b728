/*
 * Reads the post module held in a view state, unchanged.
 */
package app.audio

internal object StateToModuleMapper : (AudioPageViewModel.ViewState) -> PostModule {
    override fun invoke(state: AudioPageViewModel.ViewState): PostModule = state.module
}
