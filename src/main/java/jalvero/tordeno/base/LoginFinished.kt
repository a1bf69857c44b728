package jalvero.tordeno.base

import signin.ui.EntrySource

/**
 * sent whenever we leave signin flow
 */
data class LoginFinished(val startSource: EntrySource, val isSuccessful: Boolean) : LoginEvent
