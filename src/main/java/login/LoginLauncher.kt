package login

import signin.ui.EntrySource

/**
 * An activity that starts the login screen for the given entry point.
 */
interface LoginLauncher {
    fun launchLogin(entrySource: EntrySource)
}
