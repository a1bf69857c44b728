/*
 * Exposes the view model's sticky playback toggle as a () -> Unit; invoke() delegates to
 * callOnStickyActionClicked().
 */
package jalvero.tordeno.app.home

import app.home3.HomeViewModel

class StickyActionClickAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        callOnStickyActionClicked()
    }

    fun callOnStickyActionClicked() {
        viewModel.toggleStickyPlayback()
    }
}
