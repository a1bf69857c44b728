package controller

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Freezes the home screen while a contextual feed pops off the back stack: the feed under it
 * waits to build its content and the toolbar keeps its layout until the pop ends.
 */
@Singleton
class ContextualPopFreezeController @Inject constructor() {
    private val frozen = MutableStateFlow(false)

    val popFrozenFlow: StateFlow<Boolean> = frozen.asStateFlow()

    val isFrozen: Boolean get() = frozen.value

    fun freeze() {
        frozen.value = true
    }

    fun unfreeze() {
        frozen.value = false
    }
}
