package ui.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.Saver

/**
 * Keeps a MutableTransitionState across recreation by saving the state it is heading to; the
 * restored one starts settled there. T must be storable in a Bundle (an enum is).
 */
fun <T : Any> transitionStateSaver(): Saver<MutableTransitionState<T>, T> = Saver(
    save = { it.targetState },
    restore = { MutableTransitionState(it) },
)
