package app.video

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RedirectResolver {

    /**
     * Returns the Location header of the given url without following the redirect.
     * Throws if the header value is not a valid URL.
     */
    suspend fun resolveRedirect(url: String): String? = withContext(Dispatchers.IO) {
        val conn = URL(url).openConnection().let { FirebasePerfUrlConnection.instrument(it) as HttpURLConnection }
        try {
            // Otherwise the redirect is followed, and the header would come from the final response.
            conn.instanceFollowRedirects = false
            // Reading a header sends the request.
            val location: String? = conn.getHeaderField("Location")
            // Validates the header value.
            location?.let { URL(it) }
            location
        } finally {
            conn.disconnect()
        }
    }

    companion object {

    }
}
