package webtheme

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.children

/**
 * Calls block on each WebView in this view's tree, this view included: an ad's banner view holds
 * the web view that shows the creative.
 */
fun View.applyTheme(block: (WebView) -> Unit) {
    when (this) {
        is WebView -> block(this)
        is ViewGroup -> children.forEach { it.applyTheme(block) }
    }
}
