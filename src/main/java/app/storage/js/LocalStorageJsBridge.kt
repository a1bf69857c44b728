/*
 * Exposes getItem, setItem, removeItem and clear to WebView JavaScript through
 * @JavascriptInterface and forwards each call to the PersistentStore.
 */
package app.storage.js

import android.webkit.JavascriptInterface

/**
 * Interface Dom JavaScript simple
 */
class LocalStorageJsBridge(
    private val persistence: PersistentStore,
) {

    @JavascriptInterface
    fun clear() = persistence.clear()

    @JavascriptInterface
    fun getItem(key: String): String? =
        persistence[key]

    @JavascriptInterface
    fun removeItem(key: String) = persistence.remove(key)

    @JavascriptInterface
    fun setItem(key: String, s: String?) {
        // A null value deletes the key instead of storing null.
        if (s == null) {
            removeItem(key)
            return
        }
        persistence[key] = s
    }

    companion object
}
