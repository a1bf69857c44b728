package app.search.ui

/** What the search screen shows for a query. */
data class SearchUiState(
    val query: String,
    val status: Status,
) {
    sealed interface Status {
        object Empty : Status

        object NoResult : Status

        object Error : Status

        data class Results(val count: Int) : Status
    }
}
