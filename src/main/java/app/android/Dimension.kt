/*
 * Converts between dp and pixels using display density, either from a Context or from Compose.
 */
package app.android

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * For example, at density 2.0, 10 dp gives 20f px.
 */
fun dpToPx(dp: Int, context: Context): Float {
    return dp * context.resources.displayMetrics.density
}

fun pxToDp(px: Int, context: Context): Float {
    return px / context.resources.displayMetrics.density
}

@Composable
fun pxToDp(px: Int): Dp {
    return with(LocalDensity.current) { px.toDp() }
}
