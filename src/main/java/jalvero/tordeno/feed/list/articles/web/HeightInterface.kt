package jalvero.tordeno.feed.list.articles.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * The bridge a web post's page reaches as "relayout": it sends its content height as JSON
 * ({"height": "812.5"}), and the post is resized to it, in whole pixels, on the main thread.
 */
internal class HeightInterface(private val resizeTo: (Int) -> Unit) {
    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun receiveMessageFromJS(json: String) {
        val height = try {
            JSONObject(json).getString("height").toFloat().toInt()
        } catch (e: JSONException) {
            Logger.instance.error(e, "Error while decoding height:$json")
            return
        } catch (e: NumberFormatException) {
            Logger.instance.error(e, "Error while decoding height:$json")
            return
        }
        mainHandler.post { resizeTo(height) }
    }
}
