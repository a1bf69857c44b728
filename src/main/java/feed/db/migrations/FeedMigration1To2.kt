/*
 * Upgrades the Room schema from version 1 to 2 by adding a non-null createdDate integer column;
 * existing rows get 0.
 */
package feed.db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

class FeedMigration1To2 : Migration(1,2) {
    override fun migrate(database : SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE FeedMessageEntity ADD COLUMN createdDate INTEGER NOT NULL DEFAULT 0")
    }
}
