// Stand-in for androidx.room:room-rxjava3 (not served by Maven Central): the one call the DAOs make.
package androidx.room.rxjava3

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

object RxRoom {
    /**
     * Runs the query on the database's query executor when subscribed; a null result completes the Maybe empty.
     */
    @JvmStatic
    fun <T : Any> createMaybe(
        db: RoomDatabase,
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> T?
    ): Maybe<T> = Maybe.fromCallable { performBlocking(db, isReadOnly, inTransaction, block) }
        .subscribeOn(Schedulers.from(db.queryExecutor))
}
