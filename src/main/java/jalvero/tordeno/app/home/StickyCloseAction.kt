/*
 * Exposes the view model's stopAndClose as a () -> Unit, via invoke() or callOnCloseSticky().
 */
package jalvero.tordeno.app.home

import app.home3.HomeViewModel

class StickyCloseAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        callOnCloseSticky()
    }

    fun callOnCloseSticky() {
        viewModel.stopAndClose()
    }
}
