package ui.systembars

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Launches the block in a new scope on the main dispatcher. */
fun launchOnMain(block: suspend CoroutineScope.() -> Unit): Job =
    launchInScope(Dispatchers.Main, block)

/** Launches the block in a new scope of the given context. */
fun launchInScope(
    context: CoroutineContext = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit,
): Job = CoroutineScope(context).launch(block = block)
