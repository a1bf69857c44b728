/*
 * Function object that toggles sticky playback on the held view model when invoked.
 */
package home.sticky

import app.home3.HomeViewModel

internal class StickyActionClickedRef(private val receiver: HomeViewModel) : () -> Unit {
    fun callOnStickyActionClicked() = receiver.toggleStickyPlayback()
    override fun invoke() = this.callOnStickyActionClicked()
}
