/*
 * Drives one WebView inside a WebContainerConstraintLayout and exposes observable fields for data
 * binding. bind stores the views and model, resets the state, configures the WebView and schedules
 * loadPage through ResumeScheduler; reload schedules the same runnable again. The navigation
 * client tracks page start, finish and errors against currentUrl. Once the page has finished, link
 * taps go to the InlineActionHandler as OpenUrlAction instead of loading in place. The chrome
 * client shows the view and reports progress while the WebView's URL matches currentUrl. bind must
 * run before onPause, onResume, reload or reset, because they use the lateinit webView.
 */
package jalvero.starship.core.ui.module.web

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ObservableField
import lifecycle.ResumeScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import inline.actions.InlineActionHandler
import inline.actions.OpenUrlAction
import jalvero.starship.core.ui.module.web.widget.WebContainerConstraintLayout

class WebModuleViewModel(
        private val actionListener: InlineActionHandler
) {

    /**
     * Set only by bind, and compared there to skip binding the same model again.
     */
    var model: WebModel? = null
        private set
    private val clicks = PublishSubject.create<View>()
    private lateinit var containerLayout:WebContainerConstraintLayout
    private lateinit var webView: WebView
    /**
     * Set by handleError and cleared by bind and reload. While it is true, progress never makes
     * the view visible.
     */
    private var hasError = false
    /**
     * Becomes true only when the current page finishes loading. From then on, link taps are
     * dispatched instead of loaded.
     */
    private var pageFinished = false

    val visibility = ObservableField(View.VISIBLE)
    val errorVisible = ObservableField(false)
    /**
     * Starts as true and takes model.isHidden on bind. An error forces it to false.
     */
    val hidden = ObservableField(true)
    val spinnerVisible = ObservableField(true)
    val progress = ObservableField(0)
    val onClick: PublishSubject<View>
        get() = clicks

    /**
     * Starts as the model URL and then follows each page the WebView starts.
     */
    private var currentUrl = ""

    private val webViewClient = WebNavigationClient()
    private val webChromeClient = ProgressChromeClient()

    companion object

    fun bindTo(webContainerConstraintLayout:WebContainerConstraintLayout, webView: WebView, model: WebModel): WebModuleViewModel{
        bind(webContainerConstraintLayout, webView, model)
        return this
    }
    fun bind(webContainerConstraintLayout: WebContainerConstraintLayout, webView: WebView, model: WebModel) {
        // This runs even when the same model is bound again. In that case it is the only effect,
        // and the loaded page and all state are kept.
        webView.onResume()
        if (model == this.model) {
            return
        }
        this.containerLayout = webContainerConstraintLayout
        this.webView = webView
        this.model = model
        this.currentUrl = model.web.url
        hasError = false
        // The view stays invisible until the chrome client reports progress above 1 for
        // currentUrl.
        visibility.set(View.INVISIBLE)
        errorVisible.set(false)
        spinnerVisible.set(true)
        progress.set(0)
        hidden.set(model.isHidden)
        configureWebView()
        // Stops any page still loading from an earlier bind before the new load is queued.
        webView.stopLoading()


        // Cancelling before scheduling leaves at most one queued load. pageFinished is reset in
        // between, so links load in place until the new page finishes.
        ResumeScheduler.cancel(resumeRunnable)
        pageFinished = false
        ResumeScheduler.schedule(resumeRunnable)
    }

    fun onClick(v: View) {
        clicks.onNext(v)
    }

    fun onPause() {
        webView.onPause()
    }

    fun onResume() {
        webView.onResume()
    }

    /**
     * Loads the current page again, through the same scheduler as bind.
     */
    fun reload() {
        // errorVisible is not cleared here; onPageStarted clears it when the page begins again.
        hasError = false
        visibility.set(View.INVISIBLE)
        spinnerVisible.set(true)
        ResumeScheduler.cancel(resumeRunnable)
        ResumeScheduler.schedule(resumeRunnable)
    }

    fun reset() {
        webView.stopLoading()
        webView.loadUrl("about:blank")
    }

    /**
     * Kept as one instance so that cancel removes the same runnable that schedule queued.
     */
    private val resumeRunnable: Runnable = Runnable { loadPage() }

    private fun loadPage() {
        webView.onResume()
        webView.loadUrl(currentUrl)
        // A URL with "youtube" anywhere in it, in any case, makes the container block horizontal
        // scrolling in its parent; any other URL allows it.
        if (currentUrl.contains("youtube", ignoreCase = true)) {
            containerLayout.disallowHorizontalScrollInParent = true
        } else {
            containerLayout.disallowHorizontalScrollInParent = false
        }
    }

    private fun configureWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.webChromeClient = webChromeClient
        webView.webViewClient = webViewClient
        // Third-party cookies are accepted for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
    }

    private fun handleError(url: String) {
        // The parsed URIs are compared so that only a failure of the page itself shows the error
        // state. A failing subresource is ignored, and a missing URL becomes "" or "null", which
        // does not match.
        if (Uri.parse(url) == Uri.parse(currentUrl)) {
            errorVisible.set(true)
            spinnerVisible.set(false)
            hidden.set(false)
            visibility.set(View.INVISIBLE)
            hasError = true
        }
    }


    private inner class WebNavigationClient : WebViewClient() {
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            handleError(failingUrl ?: "")
        }

        /**
         * Redirects always load in place; only direct navigations go through shouldHandleUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.isRedirect) {
                return shouldHandleUrl(request.url)
            }
            return false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
            handleError(request?.url.toString())
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return shouldHandleUrl(Uri.parse(url))
        }

        /**
         * Returns true when the WebView must not load the URL itself. Google accounts URLs are
         * checked first and are neither loaded nor dispatched. The current URL always loads.
         */
        private fun shouldHandleUrl(uri: Uri): Boolean {
            return when {
                uri.toString().contains("accounts.google", ignoreCase = true) -> {
                    true
                }
                uri == Uri.parse(currentUrl) -> {
                    false
                }
                // Always allow navigation while the page is loading
                pageFinished -> {
                    // The handler opens the link outside the WebView, and true stops the WebView
                    // from also loading it.
                    actionListener.dispatch(OpenUrlAction(uri.toString()), WebModel::class)
                    true
                }
                else -> {
                    false
                }
            }
        }

        /**
         * The spinner hides on any finished load, but the flag is set only when the finished URL
         * matches currentUrl.
         */
        override fun onPageFinished(view: WebView, url: String) {
            spinnerVisible.set(false)
            if (Uri.parse(url) == Uri.parse(currentUrl)) {
                pageFinished = true
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Later error, finish and progress checks compare against this latest URL rather than
            // the model's URL.
            currentUrl = url
            errorVisible.set(false)
        }

    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Progress of 2 or more shows the view, unless an error was recorded for this load.
            if (!hasError && newProgress > 1) {
                if (webView.url == currentUrl) {
                    visibility.set(View.VISIBLE)
                }
            }
            // Only values below 100 are published, so the field keeps the last lower value, e.g.
            // 95, once loading completes.
            if (webView.url == currentUrl && newProgress < 100) {
                progress.set(newProgress)
            }
        }
    }
}
