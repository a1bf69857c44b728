/*
 * Function object that, when invoked, calls dismissGotoSettingPopup on the held home view model
 * instance.
 */
package home.sticky

import app.home3.HomeViewModel

internal class DismissGotoNotificationRef(private val receiver: HomeViewModel) : () -> Unit {
    fun callDismissGotoNotificationSettingPopUp() = receiver.dismissGotoSettingPopup()
    override fun invoke() = this.callDismissGotoNotificationSettingPopUp()
}
