/*
 * Declares the Room database that exposes the feed message DAO and keeps one shared FeedConverter
 * and MessageConverter as static fields.
 */
package jalvero.tordeno.feed.message.db

import androidx.room.RoomDatabase
import converters.FeedConverter
import converters.MessageConverter

abstract class FeedMessageDb : RoomDatabase() {
    abstract fun feedMessageDao(): FeedMessageDao

    companion object {
        @JvmField
        val feedConverter = FeedConverter()

        @JvmField
        val messageConverter = MessageConverter()
    }
}
