/*
 * Trims the feed message table to its newest entry. It keeps only the latest message and does
 * nothing when there is none or its messageId is empty.
 */
package app.feed.maintenance

import app.bookmark.BookmarkCacheTask
import jalvero.tordeno.feed.message.db.FeedMessageDao

class FeedMessageCleaner(private val feedMessageDao: FeedMessageDao) : BookmarkCacheTask {
    override fun execute() =
        feedMessageDao.getLatestMessage().takeIf { it?.messageId?.isNotEmpty() == true }
            ?.let { feedMessageDao.deleteAllExcept(it.messageId) }
            ?: Unit
}
