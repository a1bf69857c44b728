/*
 * Runs single SQL statements and raises SQLExceptions; execute closes the compiled statement
 * through use, even when execution throws.
 */
package sqlutil

import android.database.SQLException

object SqlStatements {
    fun execute(database: SqlDatabase, sql: String) {
        database.compileStatement(sql).use { statement -> statement.execute() }
    }

    /**
     * Throws an [SQLException] with the given `code` and `message` description.
     */
    fun throwSqlError(code: Int, message: String?): Nothing {
        val b = StringBuilder()
        b.append("Error code: $code")
        // With code 5 and a null message, the text is "Error code: 5".
        if (message != null) {
            b.append(", message: $message")
        }
        throw SQLException(b.toString())
    }
}
