// Stand-in for androidx.room:room-rxjava3 (not served by Maven Central): the one call the DAOs make.
package androidx.room.rxjava3

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe

object RxRoom {
    /**
     * Runs the query when subscribed; a null result completes the Maybe empty.
     */
    @JvmStatic
    fun <T : Any> createMaybe(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> T?
    ): Maybe<T> = Maybe.fromCallable { performBlocking(db, isReadOnly, inTransaction, block) }
}
