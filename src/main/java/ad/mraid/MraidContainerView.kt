/*
 * Wraps a single MraidWebView in a FrameLayout and relays its MRAID events to two optional
 * listeners. Resize, panel and URL commands go to the command listener, load completion goes to
 * the ready listener, and parse errors are only logged. Callers load HTML, enable touch handling
 * and set the bottom inset through this container, and reach the WebView's event-sending side
 * through webWebViewEventSender.
 */
package ad.mraid

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import app.mraid.MraidCallbacks
import app.util.Logger

// Контейнер для MraidWebView: пробрасывает события MRAID слушателям.
internal class MraidContainerView(context: Context, layoutParams: ViewGroup.LayoutParams) : FrameLayout(
    context), MraidListener {

    private lateinit var ngAdView: MraidWebView
    /**
     * Both listeners are optional; an event that arrives before its listener is set is dropped.
     */
    private var commandListener: MraidCommandListener? = null
    private var readyListener: MraidReadyListener? = null

    init {
        init(context, layoutParams)
    }

    private fun init(
        context: Context,
        layoutParams: ViewGroup.LayoutParams
    ) {
        ngAdView = MraidWebView(context)
        ngAdView.layoutParams = layoutParams
        // Registering the container is what routes every MraidListener callback from the WebView
        // into it.
        ngAdView.setListener(this)
        addView(ngAdView)
    }

    fun setCommandListener(listener: MraidCommandListener) {
        commandListener = listener
    }

    fun setReadyListener(listener: MraidReadyListener) {
        readyListener = listener
    }

    override fun onResize(height: Int) {
        commandListener?.onResize(height)
    }

    override fun onLoadingComplete() {
        readyListener?.onViewLoadedAndReady()
    }

    override fun onOpenPanel(htmlPath: String) {
        commandListener?.openPanel(htmlPath)
    }

    override fun onOpenUrl(url: String) {
        // Posted to the main looper so the command listener runs on the UI thread, even when the
        // WebView calls in from another thread.
        Handler(context.mainLooper).post {
            commandListener?.openUrl(url)
        }
    }

    override fun onError(error: CommandParseException) {
        Logger.logError(error, "Error: $error")
    }

    fun loadHtmlFile(url: String, htmlPath: String) {
        ngAdView.loadLocalHtml(url, htmlPath)
    }

    val webWebViewEventSender: MraidCallbacks get() = ngAdView

    fun enableTouch() {
        ngAdView.setupTouchHandling()
    }

    fun setInsetBottom(npx: Float) {
        ngAdView.setInset(npx)
    }
}
