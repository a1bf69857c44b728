/*
 * Base class for a schema migration from startVersion to endVersion. A subclass overrides the
 * migrate overload that matches how the database is opened, and any path left unoverridden throws
 * NotImplementedError.
 */
package db.migration

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import driver.SupportConnection

public abstract class AbstractMigration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int,
) {
    public open fun migrate(connection: SQLiteConnection) {
        if (connection is SupportConnection) {
            migrate(connection.supportDatabase)
        } else {
            // Only connections that wrap a SupportSQLiteDatabase can fall back to the database
            // overload, so any other driver connection ends here.
            throw NotImplementedError(
                "Migration functionality with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function."
            )
        }
    }

    public open fun migrate(db: SupportSQLiteDatabase) {
        throw NotImplementedError(
            "Migration functionality with a SupportSQLiteDatabase (without a provided " +
                "SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function."
        )
    }
}
