/*
 * Removes every SQLite trigger whose name begins with "room_fts_content_sync_", leaving other
 * triggers in place.
 */
package app.io

import sqlutil.SqlConnection
import sqlutil.SqlStatements

abstract class FtsTriggers {
    companion object {
        @JvmStatic
        fun dropFtsSyncTriggers(connection: SqlConnection) {
            // Names are collected first so the query statement is closed by use before any DROP
            // TRIGGER changes the schema.
            val triggers = mutableListOf<String>()

            connection.prepare(
                "SELECT name FROM sqlite_master WHERE type = 'trigger'"
            ).use { stmt ->
                while (stmt.step()) {
                    triggers.add(stmt.getText(0))
                }
            }

            for (t in triggers.toList()) {
                if (t.startsWith("room_fts_content_sync_")) {
                    SqlStatements.execute(connection, "DROP TRIGGER IF EXISTS $t")
                }
            }
        }
    }
}
