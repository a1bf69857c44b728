/*
 * Login event carrying the entry source passed to the sign-in flow.
 */
package jalvero.tordeno.base

import signin.ui.EntrySource

data class StartLoginActivity(val source: EntrySource) : LoginEvent
