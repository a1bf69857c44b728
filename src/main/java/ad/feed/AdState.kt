/*
 * Models an ad load outcome as one of four cases: loaded response, HTML creative with key, URL,
 * file and contexts, failure message, or native model.
 */
package ad.feed

import app.ads.AdResponse
import app.feed.nativead.FeedNativeCustomAdModel

internal sealed class AdState {
    data class AdLoaded(val adResponse: AdResponse) : AdState()

    data class BriveLinLoaded(
        val creativeKey: String,
        val url: String,
        val htmlFileName: String,
        val creativeContexts: List<Any?>
    ) : AdState()

    data class AdNotLoaded(val message: String) : AdState()
    data class AdNativeLoaded(private val adModel: FeedNativeCustomAdModel) : AdState()
}
