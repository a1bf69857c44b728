package app.lannedex2

import feed.message.FeedMessageEntity
import jalvero.tordeno.feed.message.db.FeedMessageDao

/**
 * The flash news messages already shown, kept on disk so a message is shown once.
 */
class FeedMessageStore(private val feedMessageDao: FeedMessageDao) {

    fun containsMessage(messageId: String): Boolean = feedMessageDao.isAlreadyDisplayed(messageId)

    fun saveMessage(messageEntity: FeedMessageEntity) = feedMessageDao.insertMessage(messageEntity)
}
