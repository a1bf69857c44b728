/*
 * Upgrades the schema from version 2 to 3 by adding two non-null columns to FeedMessageEntity, so
 * rows already stored read alreadyDisplayed as 1.
 */
package feed.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class FeedMigration2To3 : Migration(2,3) {
    override fun migrate(database : SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE FeedMessageEntity ADD COLUMN json TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE FeedMessageEntity ADD COLUMN alreadyDisplayed INTEGER NOT NULL DEFAULT 1")
    }
}
