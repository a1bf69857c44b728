package app.state

/** The state of a feed's loading. */
sealed class ViewState {
    object Idle : ViewState()

    data class Loading(val url: String) : ViewState()

    object Loaded : ViewState()

    data class Error(val throwable: Throwable) : ViewState()
}
