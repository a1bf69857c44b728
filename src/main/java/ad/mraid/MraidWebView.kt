package ad.mraid

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.mraid.MraidCallbacks
import app.util.Logger
import app.storage.js.LocalStorageJsBridge
import app.storage.js.SharedPrefsPersistence
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// WebView сам реализует MraidCallbacks; управление JS-мостом и загрузкой.
internal open class MraidWebView(context: Context) : WebView(context), MraidCallbacks {

    /**
     * Receives parsed commands; it stays null until setListener, and every call uses ?., so
     * commands that arrive before then are dropped.
     */
    private var listener: MraidListener? = null
    /**
     * Child of this WebView that CustomViewChromeClient fills with full-screen content requested
     * by the page.
     */
    private lateinit var containerFullscreen: FrameLayout

    companion object;

    init {
        setupWebView()
    }

    fun setListener(listener: MraidListener) {
        this.listener = listener
    }

    /** Включаем обработку касаний и отключаем скроллбары. */
    fun setupTouchHandling() {
        // Ref holders let the touch lambda keep the gesture start point and the one-time direction
        // decision across events.
        val x = Ref.FloatRef()
        val y = Ref.FloatRef()
        val flag = Ref.BooleanRef()
        val slop = ViewConfiguration.get(context).scaledTouchSlop

        setOnTouchListener { V, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    x.element = e.x
                    y.element = e.y
                    flag.element = false
                    V.parent.requestDisallowInterceptTouchEvent(false)
                    // Every branch returns false, so WebView still processes the event itself; the
                    // listener only steers whether the parent may intercept.
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - x.element
                    val dy = e.y - y.element
                    // The axis is decided once per gesture, on the first move past touch slop. For
                    // example, with slop 8, dx 12 and dy 3 the move is horizontal, so the parent
                    // is told not to intercept and the page keeps the swipe; a mostly vertical
                    // move leaves the parent free to take it.
                    if (!flag.element &&
                        (abs(dx) > slop || abs(dy) > slop)) {
                        flag.element = true
                        V.parent.requestDisallowInterceptTouchEvent(abs(dx) > abs(dy))
                    }
                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Reset so the next gesture starts with the parent allowed to intercept.
                    V.parent.requestDisallowInterceptTouchEvent(false)
                    false
                }
                else -> false
            }
        }
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    override fun setMraidContext(context: String) {
        // context is inserted unquoted, so it must already be a JavaScript expression such as an
        // object literal; the null check skips pages that have no mraidbridge.
        val js = "if (window.mraidbridge!=null) window.mraidbridge.setContext($context);"
        Logger.logInfo("mraidContext $js")
        injectJavascript(this, js)
    }

    fun loadLocalHtml(storagePath: String, htmlPath: String) {
        loadUrlDirect("file://$storagePath/$htmlPath")
    }

    fun setInset(inset: Float) {
        // A Float of 24 becomes '24.0px' in the CSS variable, which page styles can read.
        injectJavascript(this, "document.documentElement.style.setProperty(" +
                "'--safe-area-inset-bottom', '${inset}px'" +
                ");")
    }

    private fun setupWebView() {
        // Color value 0 is transparent, so whatever is behind the view shows through the page.
        setBackgroundColor(0)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webViewClient = MraidWebViewClient()

        containerFullscreen = FrameLayout(context)
        addView(containerFullscreen)
        // Full-screen requests from the page are placed into containerFullscreen inside this view.
        webChromeClient = CustomViewChromeClient(containerFullscreen)

        settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            defaultTextEncodingName = "UTF-8"
            allowFileAccess              = true
            allowUniversalAccessFromFileURLs   = false
            allowFileAccessFromFileURLs = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setGeolocationEnabled(true)
            mediaPlaybackRequiresUserGesture = false
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Remote debugging is on only when the app's debuggable flag is set.
            setWebContentsDebuggingEnabled(
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            )
        }
        // Page scripts reach MraidJsBridge as window.android and the storage bridge as
        // window.CustomLocalStorage.
        addJavascriptInterface(MraidJsBridge(), "android")
        addJavascriptInterface(LocalStorageJsBridge(
            SharedPrefsPersistence(context)), "CustomLocalStorage"
        )
        // Caching is turned off, and any existing cache, history and form data are cleared at
        // setup.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        this.clearCache(true)
        this.clearHistory()
        this.clearFormData()
    }

    private fun injectJavascript(view: WebView, js: String, resultCallback: ((String) -> Unit)? = null) {
        // Evaluation is always posted to the main looper, even from the UI thread, so it runs
        // after the current message. An empty script is not evaluated; the callback receives
        // "false" instead.
        Handler(context.mainLooper).post {
            if (!TextUtils.isEmpty(js)) {
                view.evaluateJavascript(js,
                    if (resultCallback != null) ValueCallback<String> { value -> resultCallback.invoke(value) } else null)
            } else if (resultCallback != null) {
                resultCallback.invoke("false")
            }
        }
    }

    private fun loadUrlDirect(url: String) {
        super.loadUrl(url)
    }

    /** Отправка JS с мраид-событиями. */
    private fun dispatchToBridge(view: WebView, event: String, result: ((String) -> Unit)?) {
        // Wraps the event arguments in a dispatchEvent call guarded by a mraidbridge check; an
        // empty event skips evaluation and reports "false" straight away.
        if (!TextUtils.isEmpty(event)) {
            val js = "if (window.mraidbridge!=null) " +
                    "window.mraidbridge.dispatchEvent($event);"
            Logger.logInfo("mraidDispatch $js")
            injectJavascript(view, js, result)
        } else if (result != null) {
            result.invoke("false")
        }
    }

    private fun mraidDispatch(event: String, result: ((String) -> Unit)? = null) {
        // On the main thread the event is dispatched directly, and from another thread it goes
        // through the Activity. If the context is not an Activity, nothing is sent and the
        // callback never runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchToBridge(this, event, result)
        } else if ((context as? Activity) != null) {
            (context as? Activity)?.runOnUiThread {
                dispatchToBridge(this, event, result)
            }
        }
    }

    fun mraidReady(result: ((String) -> Unit)? = null) {
        mraidDispatch("'ready', true", result)
    }

    fun mraidSet(state: MraidState, result: ((String) -> Unit)? = null) {
        // For example, MraidState.DEFAULT is sent as 'stateChange', 'default'.
        mraidDispatch("'stateChange', '" + state.name.lowercase(Locale.getDefault()) + "'", result)
    }

    fun sendSupportedFeatures(result: ((String) -> Unit)? = null) {
        // The features are fixed and sent as a JavaScript object literal: inline video, autoplay
        // and link confirmation are on, and the rest are off.
        val s = "'supportedFeaturesChange', {" +
                "sms:false, tel:false, calendar:false, storePicture:false, " +
                "inlineVideo:true, autoplay:true, openLinkConfirmation:true}"
        mraidDispatch(s, result)
    }

    override fun openUri(uri: Uri) {
        mraidDispatch("'linkOpened', {\"url\": \"$uri\"}")
    }

    override fun setExpanded(value: Boolean) {
        mraidDispatch("'viewableChange', $value")
    }

    override fun showMessage(panelName: String) {
        // Uses the same entryPoint key that the OPEN_PANEL command reads.
        mraidDispatch("'panelClosed', {\"entryPoint\": \"$panelName\"}", { _ -> })
    }

    inner class MraidWebViewClient : WebViewClient() {
        private fun mraidScriptResponse(): WebResourceResponse =
            WebResourceResponse(
                "text/javascript",
                "UTF-8",
                context.assets.open("js/mraid.js")
            )

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val url = request?.url?.toString().orEmpty()
            // Any request whose URL contains mraid.js, wherever it points, is answered with the
            // bundled js/mraid.js asset.
            if (url.contains("mraid.js")) {
                Logger.logInfo("InterceptRequest mraid request")
                return mraidScriptResponse()
            }
            return super.shouldInterceptRequest(view, request)
        }

        // Добавляем meta viewport: без масштабирования, viewport-fit=cover
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.logInfo("onPageFinished")

            // Insets are requested again once content has loaded; vpScale 1 produces
            // initial-scale=1,maximum-scale=1 in the tag.
            view?.requestApplyInsets()
            val vpScale = 1f
            val temp = ("var meta=document.createElement('meta');"
                    + "meta.setAttribute('name','viewport');"
                    + "meta.setAttribute('content','initial-scale=" + vpScale
                    + ",maximum-scale=" + vpScale
                    + ",user-scalable=no, viewport-fit=cover');"
                    + "document.getElementsByTagName('head')[0].appendChild(meta);")

            view?.let { injectJavascript(it, temp) }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // — inject localStorage polyfill
            val script = context.readLocalStorageScript() ?: ""
            view?.evaluateJavascript(script, null)
        }
    }

    private fun Context.readLocalStorageScript(): String? =
        runCatching {
            assets.open("js/localStorage.js").let { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                String(buffer, Charset.forName("UTF-8"))
            }
        }.onFailure { e ->
            Logger.logError(e, "Failed to read file: ${"js/localStorage.js"}")
        }.getOrNull()

    inner class MraidJsBridge {
        @JavascriptInterface
        fun brivelin(url: String) {
            Logger.logInfo("Should parse brivelin url command: $url.")
            parseBrivelinCommandUrl(url)
        }

        @JavascriptInterface
        fun mraid(url: String) {
            Logger.logInfo("Should parse mraid url command: $url.")
            parseMraidCommandUrl(url)
        }
    }

    private fun parseBrivelinCommandUrl(url: String) {
        Logger.logInfo("parseBRIVELINCommandUrl $url")
        val list = CommandUrlParser().parseCommandUrl(
            url,
            "brivelin://", false
        )
        // Only DISPATCH_EVENT is acted on; a null parse result or any other command is just
        // logged.
        when (list?.get("command")) {
            BrivelinCommand.DISPATCH_EVENT.command -> {
                list?.let { dispatchEventCommand(it) }
            }
            else -> {
                Logger.logInfo("BriveLin command '${list?.get("command")}' unkwnon")
            }
        }
    }

    private fun parseMraidCommandUrl(url: String) {
        Logger.logInfo("parseMRAIDCommandUrl $url")
        val list = CommandUrlParser().parseCommandUrl(
            url,
            "mraid://"
        ) ?: return
        // A null parse result has already returned above; the command value selects the action.
        when (list["command"]) {
            MraidCommand.LOADING_COMPLETE.command -> {
                Logger.logInfo("MRAID loading complete")
                listener?.onLoadingComplete()
                // stateChange is sent from the features callback, so it waits until that
                // evaluation reports back, while ready is queued straight away.
                sendSupportedFeatures { mraidSet(MraidState.DEFAULT) }
                mraidReady()
            }
            MraidCommand.OPEN.command -> {
                Handler(context.mainLooper).post {
                    listener?.onOpenUrl(
                        URLDecoder.decode(
                            list["url"] ?: return@post,
                            "UTF-8"
                        )
                    )
                }
            }
            MraidCommand.RESIZE.command -> {
                // Parsing as Double accepts fractional heights, so "120.7" becomes 120; a missing
                // or non-numeric value returns without a resize.
                val height = list["height"]?.toDoubleOrNull()?.toInt()
                listener?.onResize(height ?: return)
            }
            MraidCommand.OPEN_PANEL.command -> {
                val message = list["entryPoint"]
                // A missing entryPoint is passed on as an empty string.
                listener?.onOpenPanel(message ?: "")
            }
            else -> {
                Logger.logInfo("MRAID command '${list["command"]}' unkwnon")
            }
        }
    }

    inner class CustomViewChromeClient(private val viewContainer: FrameLayout) : WebChromeClient() {
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(
            view: View,
            customViewCallback: CustomViewCallback
        ) {
            // Only one custom view is held at a time; a show request while one is displayed hides
            // the current view instead of adding the new one.
            if (customView == null) {
                customView = view
                this.customViewCallback = customViewCallback
                // Both -1 values are MATCH_PARENT, so the view fills the container.
                viewContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
            } else onHideCustomView()
        }

        override fun onHideCustomView() {
            viewContainer.removeView(customView)
            // Tells WebView the view is gone, then clears both fields so a later show request is
            // accepted.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
            customView = null
        }
    }

    private fun dispatchEventCommand(list: Map<String, String>) {
        // Reports an UNKNOW_EVENT CommandParseException to the listener whether or not eventName
        // is present.
        if (list["eventName"] != null) {
            listener?.onError(
                CommandParseException(ErrorType.UNKNOW_EVENT)
            )
        } else {
            listener?.onError(
                CommandParseException(ErrorType.UNKNOW_EVENT)
            )
        }
    }

}
