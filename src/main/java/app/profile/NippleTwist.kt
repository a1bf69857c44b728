/*
 * Turns a rotate gesture into discrete callbacks by summing rotation deltas in remembered state,
 * ignoring the zoom and pan deltas.
 */
package app.profile

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlin.math.abs

// Accumulates rotation and fires onTwist once it exceeds 120 degrees either way.
@Composable
internal fun rememberNippleTwistState(onTwist: () -> Unit): TransformableState {
    var twist by remember { mutableStateOf(0f) }
    return rememberTransformableState { _, _, dragDegrees ->
        twist += dragDegrees
        // The sum is signed, so turns in opposite directions cancel out.
        if (abs(twist) > 120) {
            onTwist()
            // Overshoot is dropped, so one steady 250-degree turn fires twice.
            twist = 0f
        }
    }
}
