/*
 * Moves the schema from version 23 to 24 by adding a nullable backoff_on_system_interruptions
 * column to WorkSpec, which is NULL for existing rows.
 */
package app.workspec

import db.migration.AbstractMigration
import sqlutil.SqlConnection
import sqlutil.SqlStatements

internal class WorkSpecBackoffMigration : AbstractMigration(23, 24) {

    override fun migrate(connection: SqlConnection) {
        SqlStatements.execSql(connection, """ALTER TABLE `WorkSpec` ADD COLUMN `backoff_on_system_interruptions` INTEGER DEFAULT NULL""")
    }
}
