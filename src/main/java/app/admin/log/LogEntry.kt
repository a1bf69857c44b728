/*
 * One log record for the viewer, with its type as a LogCategory.
 */
package app.admin.log

data class LogEntry(
	val timestamp: String,
	val level: String,
	val tag: String,
	val message: String,
	val type: LogCategory
)
