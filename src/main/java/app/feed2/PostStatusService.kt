/*
 * Records a status row for each feed item and answers whether feed content is new or already seen.
 * saveFeedPayload first deletes expired rows, then flattens the payload's blocks into generic
 * items and upserts each feed item found directly or inside a carousel. While the app is in the
 * Home state, it then counts unseen rows, marks every row as seen and emits a feed-updated event
 * with that count. hasFeed and isSeen read the same rows. The cutoff is today minus a remotely
 * configured hour count, and it is recomputed on each check.
 */
package app.feed2

import app.analytics2.ScreenSection
import app.date.DateParser
import app.either.Either
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import jalvero.tordeno.base.service.poststatus.PostStatusDao
import jalvero.starship.core.network.dataobject.BlockFeedItemDO
import jalvero.starship.core.network.dataobject.CarouselDO
import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.FeedPayloadDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import jalvero.starship.core.network.dataobject.ListPostDO
import jalvero.starship.core.network.dataobject.ThematicListPostDO
import org.threeten.bp.ZonedDateTime

class PostStatusService(
    private val postStatusDao: PostStatusDao,
    private val timeService: DayWindowChecker,
    private val postStatusEntityAssembler: PostStatusEntityAssembler,
    private val dateParseDelegate: DateParser,
    private val navigationDirector: AppEventBus,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
    private val contextProvider: TordenoContextProvider
) : FeedCache {

    private fun saveFeedItem(feedItemDO: FeedItemDO) {
        // An item is new when its publication date is not before the cutoff. The assembler then
        // stores it as unseen, and an older item as seen.
        val isNew = !isOlderThanCutoff(feedItemDO)
        postStatusDao.insertOrUpdate(
            postStatusEntityAssembler.assemble(feedItemDO, isNew)
        )
    }

    /**
     * Flattens one level. Each block's content items go through toFeedItems, so a list or carousel
     * placed directly in a block is replaced by its own items. A null payload or missing blocks
     * give an empty sequence.
     */
    private fun collectGenericFeeds(feedPayloadDO: FeedPayloadDO?) =
        (feedPayloadDO?.blocks ?: emptyList())
            .asSequence()
            .flatMap { getBlockItems(it) }
            .flatMap { toFeedItems(it) }

    private fun getBlockItems(blockFeedItemDO: BlockFeedItemDO) =
        (blockFeedItemDO.content?.items ?: emptyList()).asSequence()

    private fun toFeedItems(genericFeedDO: GenericFeedDO) = when (genericFeedDO) {
        is FeedItemDO -> sequenceOf(genericFeedDO)
        is ThematicListPostDO -> genericFeedDO.items.asSequence()
        is ListPostDO -> (genericFeedDO.items ?: emptyList()).asSequence()
        is CarouselDO -> (genericFeedDO.items ?: emptyList()).asSequence()
        else -> emptySequence()
    }

    private fun getCutoffDate(): ZonedDateTime {
        // For example, if today() returns noon and publicationExpirationHours is 48, the cutoff is
        // noon two days earlier.
        return timeService.today().minusHours(remoteConfigurationValuesHelper.publicationExpirationHours)
    }

    /**
     * Receives items that are already flattened, so the list and carousel branches only see lists
     * or carousels nested inside another list or carousel. A carousel's entries that are not
     * FeedItemDO are ignored.
     */
    private fun hasNewUnseenItem(genericFeedDO: GenericFeedDO?) = when (genericFeedDO) {
        is FeedItemDO -> {
            isUnsaved(genericFeedDO) && !isOlderThanCutoff(genericFeedDO)
        }
        is ListPostDO -> genericFeedDO.items?.any { isUnsaved(it) && !isOlderThanCutoff(it) } ?: false
        is CarouselDO -> genericFeedDO.items?.mapNotNull { it as? FeedItemDO }?.any { isUnsaved(it) && !isOlderThanCutoff(it) } ?: false
        else -> false
    }

    private fun notifyHomeFeedChanged(feedType: ScreenSection) {
        if (contextProvider.state is ApplicationState.Main.Home) {
            // The unseen count is taken before markAllAsSeen, so the event reports how many rows
            // were unseen up to this point. Outside the Home state, nothing is counted, marked or
            // emitted.
            val newPriorSeenCount = postStatusDao.countUnseen()
            postStatusDao.markAllAsSeen()

            navigationDirector.emitNewsFeedUpdated(newPriorSeenCount, feedType)
        }
    }

    override fun saveFeedPayload(feedPayloadDO: FeedPayloadDO?, feedType: ScreenSection) {
        Logger.d("PostStatusService onFeedChanged")

        // Expired rows are deleted before the upserts, so rows written in this call stay even when
        // their date is already past the cutoff.
        deleteExpiredEntities()

        feedPayloadDO?.let {
            collectGenericFeeds(it)
                .also { allFeeds ->
                    allFeeds.filterIsInstance(FeedItemDO::class.java).forEach { feed ->
                        saveFeedItem(feed)
                    }
                    // Top-level carousels were already expanded, so only carousels nested in
                    // another list or carousel are left here. The sequence is traversed a second
                    // time for this filter.
                    allFeeds.filterIsInstance(CarouselDO::class.java).forEach { carousel ->
                        carousel.items?.filterIsInstance(FeedItemDO::class.java)?.forEach {
                            saveFeedItem(it)
                        }
                    }
                }

            notifyHomeFeedChanged(feedType)
        }
    }

    private fun deleteExpiredEntities() {
        val cutoffDate = getCutoffDate()
        postStatusDao.deleteOlderThan(cutoffDate)
    }

    /**
     * True as soon as one flattened item, or one entry of a nested list or carousel, has no stored
     * row and is not past the cutoff.
     */
    override fun hasFeed(feedDO: FeedDO): Boolean = collectGenericFeeds(feedDO.data).any { hasNewUnseenItem(it) }

    /**
     * A post is "seen" under any of the following conditions:
     * * It has no id
     * * It has been previously stored in the database and is marked as seen
     * * Its publication date is older than the current cutoff date
     * * It is not stored and has no publication date
     */
    override fun isSeen(id: String?, publicationDate: Either?): Boolean {
        // The fallbacks after the elvis operator apply only when no row is found, because a found
        // row always yields a Boolean. Either.Right is cast to ZonedDateTime, and Either.Left is
        // cast to String and parsed.
        val seen = id?.let { postId ->
            postStatusDao.findById(postId)?.let {
                it.isSeen || isBeforeCutoff(it.publishedDate)
            }
                ?: publicationDate?.let { publication ->
                    val publicationDateTime: ZonedDateTime = when (publication) {
                        is Either.Right -> publication.value as ZonedDateTime
                        is Either.Left -> dateParseDelegate.parse(publication.value as String)
                    }

                    isBeforeCutoff(publicationDateTime)
                }
                ?: true
        } ?: true

        return seen
    }

    private fun isOlderThanCutoff(feedItemDO: FeedItemDO) = isBeforeCutoff(dateParseDelegate.parse(feedItemDO.published ?: ""))

    private fun isUnsaved(feedItem: FeedItemDO) = postStatusDao.findById(feedItem.id) === null

    /**
     * isAfter is strict, so a date exactly equal to the cutoff is not before it and still counts
     * as new.
     */
    private fun isBeforeCutoff(dateTime: ZonedDateTime): Boolean = getCutoffDate().isAfter(dateTime)
}
