/*
 * Shows a switch URL in a WebView inside a fragment whose layout and behaviour depend on the
 * switch type stored in its arguments. A blocking switch uses its own WebView, hides the close
 * button and requests portrait orientation. A STANDARD switch also closes when the root is tapped,
 * and other types close only through the close button. Closing always goes through the injected
 * controller's hide. A nested WebViewClient sends clicked links to the browser helper and reveals
 * the page once it finishes loading.
 */
package app.killswitch

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import timber.log.Timber
import browser.OpenWebBrowserHelper
import ca.brideria.android.lapressemobile.R
import java.lang.ref.WeakReference
import javax.inject.Inject
import connectivity.ConnectivityService
import app.links.LinkOrigin
import fragment.BaseFragment
import dagger.android.support.AndroidSupportInjection

/**
 * SwitchInfoFragmentFactory writes both argument keys, and onCreateView reads them back.
 */
internal const val BUNDLE_SWITCH_URL = "BUNDLE_SWITCH_URL"
internal const val BUNDLE_SWITCH_TYPE = "BUNDLE_SWITCH_TYPE"

class SwitchInfoFragment : BaseFragment() {

    @Inject
    lateinit var switchInfoController: SwitchInfoController

    @Inject
    lateinit var connectivityService: ConnectivityService

    @Inject
    lateinit var openWebBrowserHelper: OpenWebBrowserHelper

    private var webView: WebView? = null
    private var root: ConstraintLayout? = null
    /**
     * The controller reads this in hide to refuse removing a blocking fragment.
     */
    var switchType: SwitchType? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach so the injected fields are ready before onCreateView uses
        // them.
        AndroidSupportInjection.inject(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.switch_info_fragment, container, false).also {
            root = it.findViewById(R.id.switchinfo_root)

            // An absent or mistyped type argument makes this cast throw. The type must be set
            // here, before configureWebView, whose when branches read it.
            switchType = requireArguments().getSerializable(BUNDLE_SWITCH_TYPE) as SwitchType

            // If the layout lacks the chosen WebView, findViewById returns null and no
            // configuration or load happens.
            webView = it.findViewById<WebView>(
                when (switchType) {
                    SwitchType.BLOCKING -> R.id.killSwitch_blockingWebView
                    else -> R.id.killSwitch_closeableWebView
                }
            )?.also { webView ->
                configureWebView(webView)

                // configureWebView runs before loadUrl so the client and settings apply to the
                // first load.
                webView.loadUrl(requireArguments().getString(BUNDLE_SWITCH_URL).orEmpty())
            }

            it.findViewById<View>(R.id.killSwitch_closeButton)
                ?.apply {
                    visibility = when (switchType) {
                        SwitchType.BLOCKING -> View.GONE
                        else -> View.VISIBLE
                    }

                    setOnClickListener { switchInfoController.hide() }
                }
        }

    private fun configureWebView(webView: WebView) {
        webView.webViewClient = KillSwitchWebViewClient(this, openWebBrowserHelper)

        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true

            cacheMode = WebSettings.LOAD_CACHE_ONLY
            val isConnected = connectivityService.isConnected

            // With a connection the WebView loads normally; offline it prefers cached content and
            // falls back to the network.
            cacheMode = if (isConnected) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        when (switchType) {
            SwitchType.STANDARD -> root?.setOnClickListener { switchInfoController.hide() }
            // Blocking switches request portrait orientation on the host activity.
            SwitchType.BLOCKING -> requireActivity()
                .requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> Unit
        }
    }

    private class KillSwitchWebViewClient(
        killSwitchFragment: SwitchInfoFragment,
        private val openWebBrowserHelper: OpenWebBrowserHelper
    ) : WebViewClient() {

        /**
         * A weak reference lets the fragment be collected even while the WebView still holds this
         * client, so get() may return null.
         */
        private val fragmentRef: WeakReference<SwitchInfoFragment> = WeakReference(killSwitchFragment)

        /**
         * Both overloads route to openUrl; this one covers API levels below N.
         */
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = openUrl(url)

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            openUrl(request.url.toString())

        // Links are handed to the browser helper; the WebView itself never navigates.
        private fun openUrl(urlString: String): Boolean {
            // Blank URLs are skipped, and any exception from the helper is logged and swallowed.
            if (urlString.isNotBlank()) {
                try {
                    openWebBrowserHelper.open(LinkOrigin.IgnoredOrigin, urlString)
                } catch (e: Exception) {
                    Timber.w("Failed to open url -> INVALID_URL")
                }
            }

            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            fragmentRef
                .get()
                ?.takeIf {
                    // This skips fragments whose view is already destroyed, which would otherwise
                    // make requireView throw.
                    it.view != null
                }
                ?.apply {
                    // Here view is the WebView parameter, which shadows the fragment's view
                    // property inside apply.
                    view.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.switchinfo_root).visibility = View.VISIBLE
                }
        }
    }
}
