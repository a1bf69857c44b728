/*
 * Function object forwarding the sticky close action to stopAndClose on the held view model.
 */
package home.sticky

import app.home3.HomeViewModel

internal class CloseStickyRef(private val receiver: HomeViewModel) : () -> Unit {
    fun callOnCloseSticky() = receiver.stopAndClose()
    override fun invoke() = this.callOnCloseSticky()
}
