/*
 * Wraps content in a `Box` and reports to the caller whether it is on screen. The visible fraction
 * from `onVisibilityChanged` becomes a boolean: any fraction above zero counts as visible.
 */
package feed.ui.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import android.view.View
import app.android.onVisibilityChanged

@Composable
fun BoxScreenVisibility(
	onVisibilityChanged: (visible: Boolean) -> Unit,
	pageContent: @Composable (BoxScope.() -> Unit),
	modifier: Modifier = Modifier,
) {
	val view = LocalView.current
	// Keyed on `view`, so the same lambda is passed across recompositions until the view changes.
	val viewProvider: () -> View = remember(view) { { view } }
	
	Box(
		modifier
			.onVisibilityChanged(
				viewProvider = viewProvider,
				onVisibilityChanged = { visibleFraction -> onVisibilityChanged(visibleFraction > 0f) },
			),
	) {
		pageContent()
	}
}
