package app.android

import android.content.Intent
import android.net.Uri

object IntentFactory {
    /**
     * A VIEW intent for the link: the app's own deep links, the store or a web page, as the system resolves it.
     */
    fun create(uri: Uri): Intent = Intent(Intent.ACTION_VIEW, uri)
}
