/*
 * Each call starts a new, parentless Main-dispatcher scope; only the returned Job can cancel it.
 */
package app.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun launchCoroutine(block: suspend CoroutineScope.() -> Unit) = CoroutineScope(Dispatchers.Main).launch(
    block = block
)
