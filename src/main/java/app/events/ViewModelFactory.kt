/*
 * Creates instances from a class-keyed map of providers. An exact key match wins. Otherwise the
 * first key that is a subtype of the requested class is used, in map iteration order.
 */
package app.events

import javax.inject.Provider

abstract class ViewModelFactory constructor(
    private val creators: Map<Class<*>, Provider<*>>,
) {

    @Suppress("UNCHECKED_CAST")
    open fun <T> create(modelClass: Class<T>): T {
        var creator: Provider<*>? = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        // An unknown class raises IllegalArgumentException, and any exception from the provider is
        // rethrown wrapped in RuntimeException.
        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    companion object {
        @JvmField
        val cacheSize = 8
    }
}
