/*
 * Carries a ConnectionWrapper in a coroutine context under a key chosen by the caller.
 */
package app.db

import kotlin.coroutines.CoroutineContext

class ConnectionElement(override val key: CoroutineContext.Key<ConnectionElement>, val connectionWrapper: ConnectionWrapper) : CoroutineContext.Element
