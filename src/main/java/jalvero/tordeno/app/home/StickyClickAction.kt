/*
 * Exposes the view model's card-redirect launch as a () -> Unit, via invoke() or
 * callOnStickyClicked().
 */
package jalvero.tordeno.app.home

import app.home3.HomeViewModel

class StickyClickAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        callOnStickyClicked()
    }

    fun callOnStickyClicked() {
        viewModel.launchCardRedirect()
    }
}
