package app.di.factories

/**
 * The ad-targeting values, each key with its set of values; null when none has been collected.
 */
interface DataCollector {
    fun getValues(): Map<String, Collection<String>>?
    fun clear()
}
