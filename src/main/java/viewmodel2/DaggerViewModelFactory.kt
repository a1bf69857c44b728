/*
 * Creates ViewModels from a map of Provider objects keyed by class, trying an exact class match
 * first and then the first registered subclass.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class DaggerViewModelFactory(
    private val creators: Map<Class<out ViewModel>,
    @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            val entry =
                creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }
            creator = entry?.value
            if (creator == null) {
                throw IllegalArgumentException("unknown model class $modelClass")
            }
        }
        // The cast is unchecked, and any exception from the provider is rethrown wrapped in a
        // RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
