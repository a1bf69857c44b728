/*
 * Handles a deeplink that subscribes to a notification topic. When the chat feature flag is on,
 * the button data object is assembled into a subscription button model. That model is bound to the
 * notification settings view model if no button is bound yet. The topic's current device state is
 * then fetched in a coroutine and flipped. Runtime errors thrown before the coroutine starts,
 * including the flag being off or the wrong model type, are logged with the topic id instead of
 * propagating.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import module.button.model.ButtonModuleModel

import app.notifications.migration.NotificationSettingsViewModel

import jalvero.starship.core.network.dataobject.SubscriptionButtonDO

import notification2.NotificationSource
import notification2.NotificationTopicState
import notification2.SubscriptionButtonAssembler

import kotlinx.coroutines.launch

import showcase.FeatureFlagChecker

import logging.Logger

class SubscriptionButtonViewModel(
    private val subscriptionButtonAssembler: SubscriptionButtonAssembler,
    private val subscriptionTopicViewModel: NotificationSettingsViewModel,
    private val featureConfigurationUseCase: FeatureFlagChecker
) : ViewModel() {
    /**
     * A method that handles a [SubscriptionButtonDO] that represents a deeplink to subscribe to a topic.
     * The button is bound to the [NotificationSettingsViewModel] if it has none, the topic state is fetched
     * and the topic is toggled to DISABLED or ENABLED depending on its current state.
     */
    fun handleSubscriptionDeeplink(subscription: SubscriptionButtonDO) {
        try {
            // With the flag off, the throw below lands in the catch, so the deeplink is only
            // logged.
            if (featureConfigurationUseCase.isChatEnabled()) {
                // A model of any other type becomes an IllegalStateException, which the catch
                // below logs.
                val refreshedModel = subscriptionButtonAssembler.assemble(subscription) as? ButtonModuleModel.SubscriptionButtonModuleModel
                    ?: throw IllegalStateException("SubscriptionButtonModel is not a SubscriptionButtonModel")

                subscriptionTopicViewModel
                    .apply {
                        // Binds only when no button is set, so an existing binding stays in place.
                        if (state.value.button == null) bindSubscriptionButton(refreshedModel)
                    }
                    .apply {

                        // The fetch and toggle run asynchronously and finish after this method has
                        // returned; a null response skips the toggle.
                        viewModelScope.launch {
                            subscriptionTopicViewModel.fetchDeviceTopicState()?.let { response ->
                                val enable = response.state != NotificationTopicState.ENABLED
                                onTopicToggled(
                                    enable,
                                    NotificationSource.RoutedSource.Deeplink(
                                        response.id,
                                        action = enable
                                    )
                                )
                            }
                        }
                    }
            } else {
                throw IllegalArgumentException("Notification center v2 is not enabled.")
            }
        } catch (error: RuntimeException) {
            // Reports the failure with the topic id.
            Logger.error(error, "Failed to handle deeplink for subscription to topic id ${subscription.topicID}")
        }
    }
}
