/*
 * Walks a view tree to find its WebViews and asks a loaded page to switch its theme when the page
 * defines a matching function.
 */
package app.style2

import android.view.ViewGroup
import android.webkit.WebView
import settings.FeatureFlags

/**
 * Works depth-first and recurses into every ViewGroup child, which includes WebViews themselves,
 * since WebView is a ViewGroup.
 */
fun ViewGroup.forEachWebView(action: (WebView) -> Unit) {
    val group = this
    for (index in 0 until group.childCount) {
        val child = group.getChildAt(index)

        if (child is WebView) {
            action(child)
        }

        if (child is ViewGroup) {
            child.forEachWebView(action)
        }
    }
}

fun WebView.applyThemeScript() {
    val script = "(typeof window['brideRiaSetTheme'] === 'function')"
    settings.javaScriptEnabled = true

    evaluateJavascript(script) { hasMethod ->
        if (hasMethod == "true") {
            evaluateJavascript(
                "javascript:brideRiaSetTheme(${FeatureFlags.themeValue()})".trimIndent(),
                null
            )
        }
    }
}
