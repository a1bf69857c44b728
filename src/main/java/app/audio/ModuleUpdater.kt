/*
 * Sets a post module into a view state, returning a copy in which only the module is replaced.
 */
package app.audio

internal object ModuleUpdater :
    (AudioPageViewModel.ViewState, PostModule) -> AudioPageViewModel.ViewState {
    override fun invoke(
        state: AudioPageViewModel.ViewState,
        value: PostModule
    ): AudioPageViewModel.ViewState = state.copy(module = value)
}
