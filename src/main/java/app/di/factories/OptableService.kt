package app.di.factories

import co.optable.android_sdk.OptableSDK

/**
 * The ad-targeting collector: the audience keys that the Optable SDK last returned, read from its
 * cache, and dropped when the app comes back to the foreground.
 */
class OptableService(private val sdk: OptableSDK) : DataCollector {
    override fun getValues(): Map<String, Collection<String>>? = sdk.targetingFromCache()

    override fun clear() = sdk.targetingClearCache()
}
