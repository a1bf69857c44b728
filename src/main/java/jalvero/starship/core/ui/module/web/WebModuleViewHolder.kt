/*
 * Binds a web module item to a WebView row, copying the view model's observable state onto the
 * child views and styling the containers for dark mode. Construction registers property callbacks
 * that copy visibility, error, hidden, spinner and progress state to the views as it changes. bind
 * makes the same copies once, so the views match the state at bind time. Separator clicks feed
 * webViewModel.onClick, whose throttled stream is subscribed in loadWebContent. loadWebContent
 * must therefore follow bind, because handleClickAction reads the lateinit model. onViewRecycled
 * and clearDisposables drop those subscriptions.
 */
package jalvero.starship.core.ui.module.web

import android.view.View
import androidx.databinding.Observable
import com.google.gson.Gson
import app.module.BaseModuleModel
import app.module.ModuleModel
import app.module.ModuleViewHolder
import settings.FeatureFlags
import ui.border.ContainerStyler
import app.binding.WebScreenBinding
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow
import app.style2.resolveDarkWebColor
import inline.actions.InlineActionHandler
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.kotlin.addTo

class WebModuleViewHolder(
    val binding: WebScreenBinding,
    private val actionListener: InlineActionHandler,
    private val jsonConverter: Gson,
    val webViewModel: WebModuleViewModel
) : ModuleViewHolder(binding.root), Bindable {

    private val styler = ContainerStyler()
    lateinit var model: WebModel

    override var loadPosition: Int = -1

    init {
        webViewModel.visibility.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                // A null visibility value falls back to VISIBLE, so the WebView is shown until the
                // view model says otherwise.
                binding.webView.visibility = webViewModel.visibility.get() ?: View.VISIBLE
            }
        })

        webViewModel.errorVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                binding.titleText.visibility =
                    if (webViewModel.errorVisible.get() == true) View.VISIBLE else View.GONE
            }
        })

        webViewModel.hidden.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                binding.separator.visibility =
                    if (webViewModel.hidden.get() == true) View.VISIBLE else View.GONE
            }
        })

        webViewModel.spinnerVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                binding.progressBar.visibility =
                    if (webViewModel.spinnerVisible.get() == true) View.VISIBLE else View.GONE
            }
        })

        webViewModel.progress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, i: Int) {
                binding.progressBar.progress =
                    webViewModel.progress.get() ?: 0
            }
        })

        binding.separator.setOnClickListener(::onViewClicked)
    }

    private fun onViewClicked(view: View) {
        webViewModel.onClick(view)
    }

    /**
     * throttleFirst passes the first click and drops any others within the next 400 ms. For
     * example, clicks at 0, 150 and 450 ms emit at 0 and 450. Results are delivered on the Android
     * main thread.
     */
    private var debouncedSubscription = webViewModel.onClick
        .throttleFirst(400L, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * clear() is used on this container rather than dispose(), so the holder can add new
     * subscriptions after it is recycled.
     */
    private val compositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    private fun handleClickAction(@Suppress("UNUSED_PARAMETER") view: View) {
        model.web.actionTargetModel?.let { action ->
            actionListener.dispatch(action, WebModel::class)
        }
    }

    override fun bind(item: ModuleModel) {
        // Returns early when the view model already holds an equal item. This skips restyling and
        // re-adding the JavaScript interface.
        if (webViewModel.model == item) return
        // Throws ClassCastException if the item is not a WebModel.
        model = item as WebModel
        webViewModel.bindTo(binding.webContainer, binding.webView, model)
        binding.webView.visibility = webViewModel.visibility.get() ?: View.VISIBLE
        binding.titleText.visibility =
            if (webViewModel.errorVisible.get() == true) View.VISIBLE else View.GONE
        binding.separator.visibility =
            if (webViewModel.hidden.get() == true) View.VISIBLE else View.GONE
        binding.progressBar.visibility =
            if (webViewModel.spinnerVisible.get() == true) View.VISIBLE else View.GONE
        binding.progressBar.progress = webViewModel.progress.get() ?: 0
        val isDarkEnabled = FeatureFlags.darkModeEnabled()
        // The cast smart-casts item, so the following resolve calls can take it as a
        // BaseModuleModel.
        val sep = (item as BaseModuleModel).resolveDarkSeparator(isDarkEnabled)
        val shadow = item.resolveDarkShadow(isDarkEnabled)
        val border = item.resolveDarkBorder(isDarkEnabled)
        val bg = model.web.resolveDarkWebColor(isDarkEnabled)

        styler.applyBackground(this.binding.container, shadow)
        styler.applyStyle(this.binding.container, border)
        styler.applyStyle(this.binding.webContainer, sep)
        styler.applyStyle(this.binding.contentLayout, bg)

        // Sets the height from the model. requestLayout is needed so the changed LayoutParams take
        // effect.
        binding.webView.layoutParams.height = model.web.height
        binding.webView.requestLayout()
        // Exposes a WebHeightBridge to page JavaScript under the name relayout. Each bind with a
        // new item creates a fresh bridge for that name.
        binding.webView.addJavascriptInterface(
            WebHeightBridge(jsonConverter, binding.webView, this),
            "relayout"
        )
    }

    /**
     * Loads the page when this holder is at position 0, and starts
     * listening to the debounced clicks.
     */
    fun loadWebContent() {
        // Only the holder at position 0 loads its URL here. The default of -1 never loads.
        if (loadPosition == 0) {
            binding.webView.loadUrl(model.web.url)
        }
        // Each call adds another subscription. Calling it twice without clearing runs
        // handleClickAction twice per click.
        val subscription = debouncedSubscription.subscribe(::handleClickAction)
        subscription.addTo(compositeDisposable)
    }

    fun clearDisposables() {
        compositeDisposable.clear()
    }

    override fun onViewRecycled() {
        compositeDisposable.clear()
    }

    companion object {
        const val spacing = 8
    }

}
