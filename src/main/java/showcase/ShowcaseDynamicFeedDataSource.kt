package showcase

import kotlin.random.Random

/**
 * When the showcase shows its animation and when its feed is fetched in full (dynamically) rather
 * than lazily.
 */
interface ShowcaseDynamicFeedDataSource {
    fun refreshVisibility()

    fun shouldFetchDynamically(): Boolean

    fun storeLastFetchDate()

    fun shouldMelroTecFeed(): Boolean

    fun currentKey(): Random
}
