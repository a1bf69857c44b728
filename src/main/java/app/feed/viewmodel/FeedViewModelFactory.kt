package app.feed.viewmodel

import javax.inject.Provider

class FeedViewModelFactory(
    private val creators: Map<Class<*>, @JvmSuppressWildcards Provider<FeedItemComponent>>
) {
    /**
     * Creates new instance of the given `Class`.
     *
     * @param modelClass A `Class` whose instance is requested
     * @param T          The type of the requested model.
     * @return A newly created instance of [T]
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : FeedItemComponent> create(modelClass: Class<T>): T {
        // An exact key match wins first.
        var creator = creators[modelClass]
        if (creator == null) {
            // Falls back to the first registered key that is a subtype of modelClass. With several
            // such keys, the pick follows the map's iteration order.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            // The unchecked cast only checks against FeedItemComponent. A mismatched provider
            // fails at the caller.
            return creator.get() as T
        } catch (e: Exception) {
            // Any provider failure surfaces wrapped in RuntimeException.
            throw RuntimeException(e)
        }
    }
}
