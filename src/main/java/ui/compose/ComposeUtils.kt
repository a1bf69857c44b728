/*
 * Gives composables a click modifier with a ripple indication, and a Saver that carries a
 * MutableTransitionState through saved-state restores.
 */
package ui.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun Modifier.clickableWithRipple(
    radius: Dp = Dp.Unspecified,
    onClick: () -> Unit = {}
): Modifier {
    // With Dp.Unspecified the ripple sizes its radius from the bounds of the clicked component.
    val indication = ripple(radius = radius)
    // Remembered so that press interactions across recompositions go to one source; a new source
    // on each recomposition would lose the ripple of a press in progress.
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = onClick
    )
}

// Saves only the current state; restoring creates a new transition state from it.
fun transitionStateStateSaver(): Saver<MutableTransitionState<Any>, Any> {
    // A transition that is running when state is saved comes back settled at its current state,
    // since the new state starts with current and target equal.
    return Saver(
        save = { state -> state.currentState },
        restore = { value -> MutableTransitionState(value) }
    )
}
