/*
 * Holds log entries read from LogManager and publishes a filtered view of them as state flows for
 * a UI. A coroutine started at construction recombines the raw list, search text, selected levels
 * and selected types whenever any of them changes, so filteredLogsFlow updates on its own. The raw
 * list is replaced by refresh or by a ten-second polling loop, or emptied by clearLogs. The
 * polling coroutine is kept in loadJob and cancelled when polling is turned off or the ViewModel
 * is cleared.
 */
package app.admin.log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LogViewModel : ViewModel() {
    companion object {
        /**
         * Both selections start with every listed value, so at first nothing is hidden. An entry
         * whose level or category is not in these sets never passes the filter.
         */
        private val LOG_LEVELS = setOf("DEBUG", "INFO", "WARN", "ERROR")
        private val LOG_TYPES = setOf(
            LogCategory.HTTP_REQUEST,
            LogCategory.HTTP_RESPONSE,
            LogCategory.SNOWPLOW,
            LogCategory.FIREBASE,
            LogCategory.BRAZE,
            LogCategory.CRASH,
        )
    }

    private var loadJob: Job? = null

    private val _logs = MutableStateFlow<List<LogEntry>>(emptyList())
    private val _refreshing = MutableStateFlow(false)
    private val _searchText = MutableStateFlow("")
    private val _selectedLevels = MutableStateFlow(LOG_LEVELS)
    private val _selectedTypes = MutableStateFlow(LOG_TYPES)
    private val _isPollingEnabled = MutableStateFlow(false)
    /**
     * The same value is passed to setRetentionDays in setLineLimit.
     */
    private val _lineLimit = MutableStateFlow(1)
    private val _filteredLogs = MutableStateFlow<List<LogEntry>>(emptyList())

    val logsFlow = _logs.asStateFlow()
    private val refreshingFlow = _refreshing.asStateFlow()
    val searchTextFlow = _searchText.asStateFlow()
    val selectedLevelsFlow = _selectedLevels.asStateFlow()
    val selectedTypesFlow = _selectedTypes.asStateFlow()
    val pollingFlow = _isPollingEnabled.asStateFlow()
    val lineLimitFlow = _lineLimit.asStateFlow()
    val filteredLogsFlow = _filteredLogs.asStateFlow()

    init {
        startCollecting()
    }

    private fun filterEntries(
        query: String,
        levels: Set<String>,
        types: Set<LogCategory>,
        entries: List<LogEntry>,
    ): List<LogEntry> {
        // An entry is kept only if its level and its type are both selected. A blank query such as
        // "  " matches everything. Any other query matches a case-insensitive substring of the
        // message or the tag, so "http" matches the tag "HttpClient".
        return entries.filter { entry ->
            entry.level in levels &&
                    entry.type in types &&
                    (query.isBlank() ||
                            entry.message.contains(query, ignoreCase = true) ||
                            entry.tag.contains(query, ignoreCase = true))
        }
    }

    private fun loadLogs() {
        // With no LogManager instance, the shown list is emptied.
        _logs.value = LogManager.getInstance()?.readLogs() ?: emptyList()
    }

    private fun startCollecting() {
        viewModelScope.launch {
            // Every input is a StateFlow with an initial value, so combine emits at once and
            // filteredLogs is filled without waiting for user input.
            combine(_logs, _searchText, _selectedLevels, _selectedTypes)
            { logs, query, levels, types ->
                filterEntries(query, levels, types, logs)
            }.collect { _filteredLogs.value = it }
        }
    }

    private fun startPolling() {
        // cancel any existing poll coroutine to avoid duplicates
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                // The delay runs before each read, so the first load comes ten seconds after
                // polling is enabled.
                delay(10_000)
                loadLogs()
            }
        }
    }

    private fun stopPolling() {
        loadJob?.cancel()
        loadJob = null
    }

    fun clearLogs() {
        viewModelScope.launch(Dispatchers.IO) {
            LogManager.getInstance()?.clear()
            _logs.value = emptyList()
        }
    }

    fun getCurrentLogFile(): File? = LogManager.getInstance()?.getLogFile()

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshing.value = true
            // The finally block resets the flag even if readLogs throws.
            try {
                // Load logs from Log service
                val allEntries: List<LogEntry> = LogManager.getInstance()?.readLogs() ?: emptyList()
                _logs.value = allEntries
            } finally {
                _refreshing.value = false
            }
        }
    }

    fun setPolling(enabled: Boolean) {
        // Enabling polling again restarts the ten-second timer, because startPolling cancels the
        // previous job.
        _isPollingEnabled.value = enabled
        if (enabled) {
            startPolling()
            return
        }
        stopPolling()
    }

    fun setLineLimit(limit: Int) {
        _lineLimit.value = limit
        viewModelScope.launch(Dispatchers.IO) {
            LogManager.getInstance()?.setRetentionDays(limit)
        }
    }

    fun setSearchText(text: String) {
        _searchText.value = text
    }

    fun toggleLevel(level: String) {
        // Building a new set gives the StateFlow a value that is not equal to the old one.
        // StateFlow skips equal values, so an in-place change would not trigger refiltering.
        _selectedLevels.value = if (_selectedLevels.value.contains(level)) {
            _selectedLevels.value - level
        } else {
            _selectedLevels.value + level
        }
    }

    fun toggleType(type: LogCategory) {
        _selectedTypes.value = if (_selectedTypes.value.contains(type)) {
            _selectedTypes.value - type
        } else {
            _selectedTypes.value + type
        }
    }

    override fun onCleared() {
        super.onCleared()
        // This stops the polling job when the ViewModel is cleared.
        stopPolling()
    }
}
