package feed.db.migrations

import ea.c_2
import db.migration.b_2

class FeedMigration2To3 : b_2(2,3) {
    override fun b(database : c_2) {
        // Rows present before this version get an empty json string.
        database.z("ALTER TABLE FeedMessageEntity ADD COLUMN json TEXT NOT NULL DEFAULT ''")
        // Rows present before this version start with alreadyDisplayed set to 1.
        database.z("ALTER TABLE FeedMessageEntity ADD COLUMN alreadyDisplayed INTEGER NOT NULL DEFAULT 1")
    }
}
