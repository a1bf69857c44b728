package signin.ui

/**
 * An activity that handles login requests itself instead of opening the login screen.
 */
interface LoginHost {
    fun onLoginRequested(entrySource: EntrySource)
}
