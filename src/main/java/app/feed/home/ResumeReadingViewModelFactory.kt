/*
 * Builds a HomeViewModel for the lifecycle ViewModel machinery from five dependencies injected
 * into the factory; a request for any other class fails.
 */
package app.feed.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import connectivity.ConnectivityService
import kotlinx.coroutines.CoroutineDispatcher
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider

class ResumeReadingViewModelFactory(
    private val contextProvider: TordenoContextProvider,
    private val useCase: ResumeReadingViewModel,
    private val navigationDirector: AppEventBus,
    private val connectivityService: ConnectivityService,
    private val dispatcher: CoroutineDispatcher,
    ) : ViewModelProvider.Factory {

    /**
     * Each call constructs a new instance; the factory keeps no cache.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of HomeViewModel, such as ViewModel itself,
        // and the cast to T is unchecked.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(
                contextProvider = contextProvider,
                useCase = useCase,
                navigationDirector = navigationDirector,
                connectivityService = connectivityService,
                dispatcher = dispatcher
            ) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
