/*
 * Exposes a Persistence store to WebView JavaScript through the Web-Storage-shaped LocalStorage
 * methods, which the page can call because each one is marked JavascriptInterface.
 */
package jalvero.tordeno.game.jsbridge.data.storage

import android.webkit.JavascriptInterface

internal class LocalStorageImplementation(private val storage: Persistence) : LocalStorage {

  @JavascriptInterface
  override fun clear() {
    storage.clear()
  }

  @JavascriptInterface
  override fun getItem(key: String): String? {
    return storage[key]
  }

  @JavascriptInterface
  override fun removeItem(key: String) {
    storage.remove(key)
  }

  @JavascriptInterface
  override fun setItem(key: String, value: String?) {
    // A null value removes the key, so a later getItem returns null.
    if (value == null) {
      removeItem(key)
    } else {
      storage[key] = value
    }
  }
}
