/*
 * Supplies Dimensions through a static composition local with 16 dp credits height, 100 dp
 * description height and a 2 dp scroll bar width. Readers outside the provider get the same values
 * from the local's default.
 */
package fullscreen.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val dimensionsState: ProvidableCompositionLocal<Dimensions> = staticCompositionLocalOf { createDefaultDimensions() }

private fun createDefaultDimensions() = Dimensions(16f.dp, 100f.dp, 2f.dp)

@Composable
fun ProvideFullscreenDimensions(content: @Composable () -> Unit) {
    // remember keeps one instance across recompositions, so the static local is not given a new
    // value each time.
    val defaultDimensionsState = remember { createDefaultDimensions() }

    CompositionLocalProvider(dimensionsState provides defaultDimensionsState, content)
}
