/*
 * Supplies HomeViewModel instances to the lifecycle ViewModelProvider, passing the eight
 * dependencies held by the factory in constructor order. The factory keeps no state beyond those
 * references, so every HomeViewModel it creates shares the same dispatcher, event bus, audio model
 * and other collaborators.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.audio3.AudioViewModel
import app.deeplink3.DeepLinkHandler
import app.home3.HomeViewModel
import app.notification.RoutingEngagementService
import app.settings.NotificationSettingsNavigator
import kotlinx.coroutines.CoroutineDispatcher
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider

class HomeViewModelFactory(
    private val dispatcher: CoroutineDispatcher,
    private val homeActivityDirector: HomeEventCoordinator,
    private val navigationDirector: AppEventBus,
    private val homeAudioDelegate: AudioViewModel,
    private val urlControllerImplementation: DeepLinkHandler,
    private val contextProvider: TordenoContextProvider,
    private val notificationDelegate: NotificationSettingsNavigator,
    private val generalNotificationService: RoutingEngagementService
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of HomeViewModel, such as
        // ViewModel itself, and still returns a HomeViewModel.
        return if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            HomeViewModel(
                dispatcher,
                homeActivityDirector,
                navigationDirector,
                homeAudioDelegate,
                urlControllerImplementation,
                contextProvider,
                notificationDelegate,
                generalNotificationService
            ) as T
        } else {
            // Any other requested class fails fast instead of being cast to a wrong type.
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}
