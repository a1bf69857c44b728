package migration

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Takes the game archive database from version 1 to 2: the game progress table is added.
 */
class GameArchiveAutoMigration : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GameProgressEntity` (`gameId` TEXT NOT NULL, `progression` REAL NOT NULL, `result` TEXT, PRIMARY KEY(`gameId`))")
    }
}
