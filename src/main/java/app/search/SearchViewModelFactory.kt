/*
 * Lets a ViewModelProvider build SearchViewModel with its three dependencies, which a no-argument
 * default factory cannot supply.
 */
package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider

class SearchViewModelFactory(
    private val contextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
    private val dispatcher: CoroutineDispatcher,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for SearchViewModel or any supertype of it, so a request for
        // ViewModel itself also gets a SearchViewModel.
        if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SearchViewModel(contextProvider, navigationDirector, dispatcher) as T
        }
        // Any other class requested from this factory fails here, so it must only serve
        // SearchViewModel.
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
