/*
 * Declares the data access operations for stored feed messages; isAlreadyDisplayed turns the count
 * of displayed rows for an id into a yes/no answer.
 */
package jalvero.tordeno.feed.message.db

import feed.message.FeedMessageEntity

abstract class FeedMessageDao {

    abstract fun getLatestMessage(): FeedMessageEntity?

    abstract fun insertMessage(item: FeedMessageEntity)

    abstract fun deleteAllExcept(idMessageToKeep: String)

    abstract fun countAllreadyDisplayed(id: String, alreadyDisplayed: Boolean = true): Int

    fun isAlreadyDisplayed(id: String) = countAllreadyDisplayed(id) > 0
}
