/*
 * Adapts the shared seen tracker to this feed: its thresholds come from remote configuration, and
 * each item the base class reports as seen is handed to one replaceable callback.
 */
package app.feed.seen

import feed.viewholder.FeedItemViewHolder
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.feed.ui.BaseFeedFragment
import rx.bridge.SubscribeBridge

/**
 * The remote minimum time is multiplied by 1000, so a remote value of 2 gives 2000 ms, and the
 * scroll check frequency is fixed at 300.
 */
class PostSeenTracker(
    disposer: SubscribeBridge,
    remoteConfigurationValues: RemoteConfigurationValuesHelper,
    baseFeedFragment: BaseFeedFragment<*, *>,
    contextProvider: TordenoContextProvider,
    timeService: DayWindowChecker
) : FeedSeenTracker(
    disposer = disposer,
    supportedViewHolders = SeenViewTypes.seenViewTypes,
    feedSeenConfiguration = FeedSeenConfiguration(
        previewThresholdRatio = remoteConfigurationValues.previewEventVisibilityThreshold,
        minimumTimeInMillis = 1000L * remoteConfigurationValues.previewEventMinimumTime.toLong(),
        scrollCheckFrequency = 300
    ),
    baseFeedFragment = baseFeedFragment,
    contextProvider = contextProvider,
    timeService = timeService
) {

    /**
     * updateCallback must set this before any item is reported, or onItemSeen throws because the
     * property is still uninitialised.
     */
    lateinit var callback: (FeedItemViewHolder) -> Unit

    /**
     * A later call replaces the earlier callback, so only one is kept.
     */
    fun updateCallback(callback: (FeedItemViewHolder) -> Unit) {
        this.callback = callback
    }

    override fun onItemSeen(holder: FeedItemViewHolder) {
        callback.invoke(holder)
    }

}
