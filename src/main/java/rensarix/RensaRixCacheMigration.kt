/*
 * Migrates schema 1 to 2 by rebuilding RensaRixCacheEntity with an integer id key that defaults to
 * 1.
 */
package rensarix

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RensaRixCacheMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE `migration_table`(" +
                "`id` INTEGER NOT NULL DEFAULT 1, " +
                "`json` TEXT NOT NULL, " +
                "`updated` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id`))"
        )
        // Only the newest row by updated is copied, and the omitted id becomes 1, so at most one
        // row remains.
        database.execSQL(
            "INSERT INTO migration_table(json, updated) SELECT json, updated FROM RensaRixCacheEntity ORDER BY updated DESC LIMIT 1"
        )
        database.execSQL("DROP TABLE RensaRixCacheEntity")
        database.execSQL("ALTER TABLE migration_table RENAME TO RensaRixCacheEntity")
    }
}
