package app.ads.topics

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.GetTopicsResponse
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import app.concurrent.asListenableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Abstraction over the Topics API backend.
 * Use the factory method to create a backend.
 */
abstract class TopicsBackend {
    /**
     * Fetch topics using the Topics API for the given [request].
     */
    abstract fun fetchTopics(
        request: GetTopicsRequest,
    ): ListenableFuture<GetTopicsResponse?>

    companion object {
        /**
         * Returns a [TopicsBackend] backed by a [TopicsManager],
         * or null if no [TopicsManager] can be obtained.
         *
         * @param context Android context
         */
        @JvmStatic
        fun create(context: Context): TopicsBackend? {
            // Null when the Topics API cannot be obtained on this device, so create returns null
            // as well.
            val manager = TopicsManager.obtain(context)
            return manager?.let { TopicsManagerBackend(it) }
        }
    }

    private class TopicsManagerBackend(
        private val mTopicsManager: TopicsManager,
    ) : TopicsBackend() {
        override fun fetchTopics(
            request: GetTopicsRequest,
        ): ListenableFuture<GetTopicsResponse?> {
            // Each call creates a new scope on Dispatchers.c(). The suspending getTopics result,
            // or its exception, reaches callers through a ListenableFuture.
            return CoroutineScope(Dispatchers.Main).async {
                mTopicsManager.getTopics(request)
            }.asListenableFuture()
        }
    }

}
