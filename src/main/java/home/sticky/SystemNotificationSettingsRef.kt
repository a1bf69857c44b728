/*
 * Function object whose invocation calls acknowledgeNotification on the held home view model
 * instance.
 */
package home.sticky

import app.home3.HomeViewModel

internal class SystemNotificationSettingsRef(private val receiver: HomeViewModel) : () -> Unit {
    fun callDisplaySystemNotificationSettings() = receiver.acknowledgeNotification()
    override fun invoke() = this.callDisplaySystemNotificationSettings()
}
