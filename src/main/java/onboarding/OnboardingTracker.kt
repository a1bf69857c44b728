package onboarding

import app.onboarding.OptInListener
import jalvero.tordeno.base.AppEventBus
import notification2.NotificationSource

/**
 * The new onboarding's analytics of the notification opt-in: the answer to the permission request goes out as a
 * notification change from the onboarding, which the analytics tracker sends on.
 */
class OnboardingTracker(private val navigationDirector: AppEventBus) : OptInListener {
    override fun onOptInChanged(enabled: Boolean) {
        navigationDirector.emitNotificationChanged(NotificationSource.Onboarding(action = enabled))
    }
}
