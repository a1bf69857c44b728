package jalvero.tordeno.base

import signin.ui.EntrySource

/**
 * sent only when we signed in with success
 */
data class LoginSuccess(val source: EntrySource) : GlobalEvent
