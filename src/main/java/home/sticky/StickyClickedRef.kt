/*
 * Function object that calls launchCardRedirect on the held view model when invoked.
 */
package home.sticky

import app.home3.HomeViewModel

internal class StickyClickedRef(private val receiver: HomeViewModel) : () -> Unit {
    fun callOnStickyClicked() = receiver.launchCardRedirect()
    override fun invoke() = this.callOnStickyClicked()
}
