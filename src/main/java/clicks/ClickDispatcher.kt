package clicks

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher on which a feed item's view model handles its clicks.
 */
class ClickDispatcher(val dispatcher: CoroutineDispatcher)
