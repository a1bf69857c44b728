// Stand-in for androidx.room.rxjava3.RxRoom (Room's RxJava 3 bridge, served only by Google's
// Maven repository, not Maven Central). Does the real work: the query runs on the database when
// the Maybe is subscribed to, and completes empty when it finds no row.
package androidx.room.rxjava3

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import io.reactivex.rxjava3.core.Maybe

class RxRoom private constructor() {
    companion object {
        @JvmStatic
        fun <T : Any> createMaybe(
            db: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: (SQLiteConnection) -> T?,
        ): Maybe<T> = Maybe.fromCallable { performBlocking(db, isReadOnly, inTransaction, block) }
    }
}
