/*
 * Full-screen activity that shows an HTML page in an MRAID container beneath a top bar with a
 * close button. Callers build the launch intent with createIntent, which packs the creative
 * contexts as JSON along with two path strings. onCreate reads these extras back lazily and wires
 * the container's command and ready events to the view model. It then hands the contexts and the
 * container's event sender to the view model and loads the page. After that it installs Compose
 * content that embeds the same container view. On API 36 and above, it also forwards the system
 * bar bottom inset to the page.
 */
package jalvero.starship.core.brivelin.ui.twopanel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowInsetsCompat
import app.injection2.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO
import ad.mraid.MraidContainerView

class BriveLinTwoPanelActivity : BaseActivity() {

    companion object {
        /**
         * Extra keys shared by createIntent and the read helpers below; renaming one side alone
         * makes the reads return null.
         */
        private const val EXTRA_TRACKING = "extra_tracking"
        private const val EXTRA_HTML_PATH = "extra_html_path"
        private const val EXTRA_LOCAL_URL_PATH = "extra_local_url_path"

        /**
         * The contexts list cannot travel as a typed extra, so it is serialized with Gson and
         * parsed back by readCreativeContexts using a matching TypeToken.
         */
        fun createIntent(
            context: Context,
            htmlPath: String,
            localUrlPath: String,
            creativeContexts: List<BriveLinContextResponseDO>,
        ): Intent {
            return Intent(context, BriveLinTwoPanelActivity::class.java).apply {
                putExtra(EXTRA_TRACKING, Gson().toJson(creativeContexts))
                putExtra(EXTRA_HTML_PATH, htmlPath)
                putExtra(EXTRA_LOCAL_URL_PATH, localUrlPath)
            }
        }

        /**
         * Reads viewModel from the receiver, so it must run only after onCreate has finished
         * wiring.
         */
        @Composable
        private fun BriveLinTwoPanelActivity.composeScreen(
            webView: MraidContainerView,
            activity: BriveLinTwoPanelActivity,
        ) {
            BriveLinTwoPanelContent(
                webView = webView,
                viewModel = viewModel,
                onClose = { closeScreen(activity) },
            )
        }

        /**
         * Converts the bottom system bar inset from pixels to density-independent units. For
         * example, 126 px at density 3.0 becomes 42.0. The insets are returned unchanged, so the
         * rest of the view tree still receives them.
         */
        private fun BriveLinTwoPanelActivity.applyBottomInset(
            activity: BriveLinTwoPanelActivity,
            webView: MraidContainerView,
            view: View,
            insets: WindowInsets,
        ): WindowInsets {
            webView.setInsetBottom(
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    .bottom
                        / activity.resources.displayMetrics.density,
            )
            return insets
        }

        private fun BriveLinTwoPanelActivity.closeScreen(activity: BriveLinTwoPanelActivity) = activity.cancelAndClose()

        /**
         * Returns null when the extra is absent; onCreate then substitutes an empty list.
         */
        private fun readCreativeContexts(activity: BriveLinTwoPanelActivity): List<BriveLinContextResponseDO>? {
            return activity.intent.getStringExtra(EXTRA_TRACKING)?.let {
                Gson().fromJson(it, object : TypeToken<List<BriveLinContextResponseDO>>() {}.type)
            }
        }

        private fun readHtmlPath(activity: BriveLinTwoPanelActivity): String? {
            return activity.intent?.getStringExtra(EXTRA_HTML_PATH)
        }

        private fun readLocalUrlPath(activity: BriveLinTwoPanelActivity): String? {
            return activity.intent?.getStringExtra(EXTRA_LOCAL_URL_PATH)
        }
    }

    /**
     * Must be assigned before onCreate runs, since it is dereferenced there with no check;
     * otherwise an UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModel: BriveLinTwoPanelViewModel
    /**
     * Lazy, so the intent is parsed once, on first use in onCreate.
     */
    private val creativeContexts: List<BriveLinContextResponseDO>? by lazy {
        readCreativeContexts(this)
    }

    /**
     * Missing paths become empty strings rather than null before reaching loadHtmlFile.
     */
    private val htmlPath by lazy {
        return@lazy readHtmlPath(this) ?: ""
    }

    private val localUrlPath by lazy {
        return@lazy readLocalUrlPath(this) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val webView = MraidContainerView(
            this,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        // The view model receives the container's command and ready callbacks. The listeners,
        // initialization and link handler are all set up before loadHtmlFile, so the view model is
        // in place when the page starts loading.
        webView.setCommandListener(viewModel)
        webView.setReadyListener(viewModel)
        viewModel.initialize(creativeContexts ?: emptyList(), webView.webWebViewEventSender)
        viewModel.registerNavigationHandler()

        webView.loadHtmlFile(localUrlPath, htmlPath)

        // The inset listener is installed only from API 36; older versions never call
        // setInsetBottom here.
        if (Build.VERSION.SDK_INT >= 36) {
            val activity = this@BriveLinTwoPanelActivity
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                applyBottomInset(activity, webView, view, insets)
            }
        }

        // The same container instance built above is embedded in Compose, so no second web view is
        // created.
        setContent {
            composeScreen(webView, this@BriveLinTwoPanelActivity)
        }
    }
}
