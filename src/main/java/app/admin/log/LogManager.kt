package app.admin.log

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * A Timber [Timber.Tree] that writes formatted log lines to a file and exposes
 * APIs to read and clear logs. The file is rotated once it grows too large.
 */
class LogManager(
    private val context: Context,
) : Timber.Tree() {

    /**
     * Holds whichever instance was constructed last.
     */
    companion object {
        @Volatile
        private var sInstance: LogManager? = null

        /**
         * Accessor for code that doesn't have DI; set when an instance is created.
         */
        fun getInstance(): LogManager? = sInstance
    }

    // Single-threaded executor to serialize log file operations
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Format calls happen only inside executor tasks. SimpleDateFormat is not thread-safe, and its
     * fixed-width, zero-padded output lets cleanupOldLogs compare timestamps as strings.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd HH:mm:ss.SSS",
        Locale.US
    )

    // Resolved lazily on first use
    private val logDirectory: File by lazy {
        File(context.filesDir, "logs").apply { mkdirs() }
    }

    @get:JvmName("logFileLazy")
    private val logFile: File by lazy { File(logDirectory, "app_logs.txt") }

    /** How many days to keep in the log by default (can be changed at runtime) */
    private var retentionDays: Int = 7

    // Regex to match the start of a log line (timestamp pattern)
    private val timestampRegex = "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3} ".toRegex()

    init {
        // Expose this instance through getInstance()
        sInstance = this
        // The cleanup is queued on the executor, so it finishes before any log write queued after
        // construction.
        cleanupOldLogs() // Clean up any old logs on startup
    }

    /**
     * Clears all persisted log files.
     */
    fun clear() {
        executor.execute {
            try {
                val logFile = getLogFile()
                logFile.delete()
                val oldLogFile = File(getLogDir(), "app_logs_old.txt")
                oldLogFile.delete()
            } catch (e: Exception) {
                Timber.Forest
                    .tag("FileLoggingTree")
                    .e(e, "Failed to clear logs")
            }
        }
    }

    /**
     * Reads and parses the current log file into structured LogEntry objects.
     */
    fun readLogs(): List<LogEntry> {
        // Runs on the calling thread, not the executor, and reads only the current file, not the
        // rotated one.
        val logFile = getLogFile()
        if (!logFile.exists()) return emptyList()
        return try {
            val list = ArrayList<LogEntry>()
            val lines = logFile.readLines()
            var current: LogEntry? = null
            val stack = StringBuilder()
            for (line in lines) {
                // A timestamped line starts a new entry. Other non-blank lines are stack-trace
                // continuations of the entry above. Lines before the first entry, and blank lines,
                // are dropped.
                val entry = parseLogEntry(line)
                if (entry != null) {
                    // finalize previous
                    current?.let {
                        val stacktrace = stack.toString()
                        val type = LogCategory.fromMessage(stacktrace)
                        // The message becomes the full joined text, and the category is recomputed
                        // from it, stack trace included.
                        list.add(it.copy(message = stacktrace, type = type))
                    }

                    stack.setLength(0)
                    stack.append(entry.message)

                    current = entry
                } else {
                    if (line.isNotBlank() && current != null) {
                        stack.append("\n")
                        stack.append(line)
                    }
                }
            }

            // The last entry has no following header, so it is added after the loop.
            current?.let {
                val stacktrace = stack.toString()
                val type = LogCategory.fromMessage(stacktrace)
                list.add(it.copy(message = stacktrace, type = type))
            }

            list
        } catch (e: Exception) {
            Timber.Forest
                .tag("FileLoggingTree")
                .e(e, "Failed to read logs")
            emptyList()
        }
    }

    /**
     * Returns the [File] used by this LogManager to store the logs.
     */
    fun getLogFile(): File = logFile

    /**
     * Sets how many days to keep logs in the persisted log file and runs a cleanup.
     */
    fun setRetentionDays(days: Int) {
        retentionDays = days
        cleanupOldLogs()
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Writes are queued, so they run in call order, off the caller's thread.
        executor.execute {
            try {
                appendLog(priority, tag, message, t)
            } catch (e: Exception) {
                // Prevent secondary logs from throwing
                Log.e("FileLoggingTree", "Failed to write log", e)
            }
        }
    }

    private fun getLogDir(): File = logDirectory

    /**
     * Remove log entries that are older than the retention period.
     */
    private fun cleanupOldLogs() {
        executor.execute {
            try {
                val logFile = getLogFile()
                if (!logFile.exists()) return@execute

                val daysToKeep = retentionDays

                // The 24L makes this Long arithmetic, so it cannot overflow Int. For 7 days the
                // span is 604,800,000 ms.
                val cutoffTime = System.currentTimeMillis() - (daysToKeep * 24L * 60 * 60 * 1000)
                val cutoffTimeStr = dateFormat.format(Date(cutoffTime))

                val lines = logFile.readLines()
                val filteredLines = mutableListOf<String>()
                // Lines before the first timestamped entry are dropped
                var skipping = true

                // Each entry is kept or dropped as a whole: its header decides, and continuation
                // lines follow that decision.
                lines.forEach { line ->
                    if (timestampRegex.containsMatchIn(line)) {
                        // New log entry starts with timestamp
                        val prefix = line.substringBefore(" ", "")
                        val line = line.substringAfter(" ")
                        val prefix1 = line.substringBefore(" ")
                        val prefix2 = prefix + " " + prefix1
                        val prefix3 = prefix2
                        // The first two fields form "yyyy-MM-dd HH:mm:ss.SSS". Because they are
                        // fixed width, string order matches time order.
                        skipping = prefix3 < cutoffTimeStr
                    }

                    // Keep line if current timestamp is not before cutoff
                    if (!skipping) {
                        // This is the full original line, because the shadowing val on the
                        // timestamp line is scoped to the if block.
                        filteredLines.add(line)
                    }

                }

                // The file is rewritten only when something was dropped. If every line was
                // dropped, it becomes a single newline.
                if (filteredLines.size < lines.size) {
                    logFile.writeText(filteredLines.joinToString("\n") + "\n")
                }
            } catch (e: Exception) {
                Timber.Forest
                    .tag("FileLoggingTree")
                    .e(e, "Failed to cleanup old logs")
            }
        }
    }

    /**
     * Parse a single log line into a LogEntry, or null for stack-trace lines.
     */
    private fun parseLogEntry(line: String): LogEntry? {
        if (!timestampRegex.containsMatchIn(line)) return null
        try {
            // A limit of 4 splits off date, time and level, and keeps spaces inside the message.
            val parts: List<String?> = line.split(" ", limit = 4)
            if (parts.size < 4) return null

            val timestamp: String? = parts[0] + " " + parts[1]
            val level: String? = parts[2]
            val message: String? = parts[3]

            // Takes the first bracketed text, which appendLog writes right after the level. Falls
            // back to "Unknown".
            val tagMatch = "\\[(.*?)]".toRegex().find(message!!)
            val tag = tagMatch?.groupValues?.get(1) ?: "Unknown"

            val messageText = message!!.substringAfter("] ", message!!)

            return LogEntry(
                timestamp = timestamp!!,
                level = level!!,
                tag = tag,
                message = messageText,
                type = LogCategory.fromMessage(messageText)
            )
        } catch (e: Exception) {
            // A malformed header returns null, so readLogs treats it as a continuation line.
            return null
        }
    }

    /**
     * Rotate current log file to old file and start a new empty log file.
     */
    private fun rotateLog() {
        // Delete old log file if it exists
        val oldLogFile = File(getLogDir(), "app_logs_old.txt")
        // Only one rotated file is kept, and each rotation replaces it.
        if (oldLogFile.exists()) {
            oldLogFile.delete()
        }

        // Rename current log file to old
        val logFile = getLogFile()
        // The next FileWriter append creates a fresh current file.
        logFile.renameTo(oldLogFile)
    }

    /**
     * Write a single formatted log line to the persisted file.
     */
    private fun appendLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logFile = getLogFile()

        // Rotate if file is too large
        if (logFile.exists() && logFile.length() > 5 * 1024 * 1024) { // 5MB
            rotateLog()
        }

        val timestamp = dateFormat.format(Date())
        val priorityStr = when (priority) {
            Log.VERBOSE -> "VERBOSE"
            Log.DEBUG -> "DEBUG"
            Log.INFO -> "INFO"
            Log.WARN -> "WARN"
            Log.ERROR -> "ERROR"
            Log.ASSERT -> "ASSERT"
            else -> "UNKNOWN"
        }
        val tagStr = tag ?: "NoTag"

        // Build basic log line
        val builder = StringBuilder()
        // The layout "timestamp LEVEL [tag] message" must stay in step with timestampRegex and
        // parseLogEntry. Level names contain no spaces.
        builder.append("$timestamp $priorityStr [$tagStr] $message")

        if (t != null) {
            builder.append("\n")
            builder.append(Log.getStackTraceString(t))
        }

        // The trailing newline keeps the next header at the start of a line.
        builder.append("\n")

        FileWriter(logFile, true).use { writer ->
            writer.append(builder.toString())
        }
    }
}
