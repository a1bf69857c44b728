/*
 * Interface form of a migration whose default methods do nothing instead of throwing.
 */
package db.migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import driver.SupportConnection

public interface Migration {
    public fun migrate(connection: SQLiteConnection) {
        // A connection that is not a SupportConnection returns without migrating.
        val supportDatabase = (connection as? SupportConnection)?.supportDatabase ?: return
        migrate(supportDatabase)
    }

    public fun migrate(db: SupportSQLiteDatabase) {
    }
}
