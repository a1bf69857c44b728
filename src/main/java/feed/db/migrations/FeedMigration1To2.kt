package feed.db.migrations

import ea.c_2
import db.migration.b_2

/**
 * Adding a NOT NULL column needs a default, so existing rows get createdDate 0.
 */
class FeedMigration1To2 : b_2(1,2) {
    override fun b(database : c_2) {
        database.z("ALTER TABLE FeedMessageEntity ADD COLUMN createdDate INTEGER NOT NULL DEFAULT 0")
    }
}
