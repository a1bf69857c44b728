/*
 * Renders a Material 3 snackbar from the controller's state. A Shown state places a SnackbarHost
 * in a full-width box and launches showSnackbar, and a Dismissed state closes whatever snackbar
 * the host holds. The host state is remembered across recompositions, so the Dismissed branch can
 * still reach a snackbar started while the state was Shown.
 */
package snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

@Composable
fun SnackBarComposable(
    snackBarState: SnackBarController.SnackBarState,
    offset: Float,
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null
) {
    val snackBarHostState = remember { SnackbarHostState() }

    when (snackBarState) {
        is SnackBarController.SnackBarState.Dismissed -> {
            // Does nothing when no snackbar is showing; LaunchedEffect(Unit) runs once for as long
            // as this branch stays composed.
            snackBarHostState.currentSnackbarData?.let {
                LaunchedEffect(Unit) {
                    it.dismiss()
                }
            }
        }
        is SnackBarController.SnackBarState.Shown -> {
            Box(
                modifier = modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopCenter
            ) {
                // The offset is in dp and becomes a negative y in pixels, so 16 at density 2 moves
                // the host up 32 px.
                SnackbarHost(
                    hostState = snackBarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset {
                            // Lifts the snackbar up by the given offset
                            IntOffset(0, -offset.dp.toPx().toInt())
                        }
                )

                // Keyed on type only, so a new Shown of the same type does not restart the effect;
                // a type change or re-entering this branch does.
                LaunchedEffect(snackBarState.type) {
                    val result = snackBarHostState.showSnackbar(
                        message = snackBarState.message,
                        actionLabel = null,
                        withDismissAction = false,
                        duration = snackBarState.duration
                    )
                    // Runs only if showSnackbar returns; if the effect is cancelled by leaving
                    // composition, the call throws and onDismiss is skipped.
                    if (result == SnackbarResult.Dismissed) {
                        onDismiss?.invoke()
                    }
                }
            }
        }
    }
}
