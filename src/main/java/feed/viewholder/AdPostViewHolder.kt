/*
 * Binds a feed ad block into a list row and renders it in one of three ways, depending on what the
 * feed view model's ad request returns: a Compose native ad, a standard ad web view, or a locally
 * stored HTML creative. bind stores the AdPost and registers it with the feed view model, then
 * either collapses the row when a card is present or styles the row and starts loadAd. bindAd
 * first collapses the container to zero height and margins, and every result path except
 * AdNotLoaded later expands it. onRecycled clears the ad, the listener and the title composition,
 * and resets currentAd.
 */
package feed.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import jalvero.starship.core.brivelin.data.model.BriveLinContextResponseDO as CreativeMetadata
import brivelin.entrypanel.NgAdViewModel
import brivelin.entrypanel.BriveLinContainer
import adholder.AdObjectModel
import adholder.AdSizeType
import ad.feed.AdState
import app.ads.CustomTargetingHelper
import ui.binding.AdContainerBinding
import feed.R
import ad.feed.BriveLinFeedViewModel
import app.ads.StandardAdResponse
import app.article.AdPost
import app.article.Block
import app.article.resolveStyles
import feedtheme.FeedSpacing
import feedtheme.LocalFeedSpacing
import app.feed.ad.NativeAdPost as renderNativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.feed.player.onVisibilityChanged as onAdVisibilityChanged
import ad.mraid.MraidContainerView
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.ui.module.text.setTextContent
import jalvero.starship.core.ui.widget.BorderData
import app.style.StyleBase
import ui.border.ContainerStyler
import app.textobject.TextObjectModel
import webtheme.applyTheme
import app.style2.applyThemeScript

class AdPostViewHolder private constructor(
    private val binding: AdContainerBinding,
    private val feedAdPostViewModel: BriveLinFeedViewModel,
    private val briveLinViewModel: NgAdViewModel,
    private val navigationDirector: AppEventBus,
    private val tordenoContextProvider: TordenoContextProvider,
    private val customTargetingHelper: CustomTargetingHelper
) : FeedItemViewHolder(binding.root) {

    /**
     * Set in bind, read by onAdReceived for logging and by getCurrentAd, and reset to null in
     * onRecycled.
     */
    private var currentAd: AdPost? = null

    private val AdContainerBinding.feedAdContainer get() = adContainer
    private val AdContainerBinding.feedAdTitleContainer get() = badge
    private val AdContainerBinding.feedAdObjectContainer get() = ad
    private val AdContainerBinding.feedAdContentContainer get() = footer
    private val AdContainerBinding.feedAdInnerContainer get() = spacer
    /**
     * The cast only succeeds for an AdLoaded state carrying a StandardAdResponse and throws
     * ClassCastException otherwise, so it is read only on the AdLoaded path through onAdReceived.
     */
    private val AdState.webView get() = ((this as AdState.AdLoaded).adResponse as StandardAdResponse).adView

    companion object {
        fun create(
            binding: AdContainerBinding,
            feedAdPostViewModel: BriveLinFeedViewModel,
            briveLinViewModel: NgAdViewModel,
            navigationDirector: AppEventBus,
            tordenoContextProvider: TordenoContextProvider,
            customTargetingHelper: CustomTargetingHelper
        ): AdPostViewHolder = AdPostViewHolder(
            binding,
            feedAdPostViewModel,
            briveLinViewModel,
            navigationDirector,
            tordenoContextProvider,
            customTargetingHelper
        )
    }

    private val adBinder = ContainerStyler()
    /**
     * Converted to whole pixels once per holder and reused by applyMargins on every bind.
     */
    private val verticalMargin =
        binding.root.context.resources.getDimension(R.dimen.ad_feed_vertical_margin).toInt()
    /**
     * Shared with the badge view, so assigning it in bindAd updates the title without rebinding
     * the view.
     */
    private val titleState = mutableStateOf<TextObjectModel?>(null)

    init {
        // The mapper passes the title through only while the view model reports ad text, and
        // yields null otherwise.
        binding.feedAdTitleContainer.setTextContent(
            titleState,
            PaddingValues(0.dp),
            false,
            0,
            Int.MAX_VALUE
        ) { it.takeIf { feedAdPostViewModel.hasAdText() } }
        // This runs in the view model's scope rather than the holder's, so it keeps collecting
        // after this row is recycled; collectLatest drops a pending event's handling when a newer
        // size arrives.
        feedAdPostViewModel.viewModelScope.launch {
            feedAdPostViewModel.feedRefreshEventsFlow
                .collectLatest { adSize: String ->
                    // Fluid ads size themselves, so the title and the margins are removed
                    if (adSize == AdSizeType.FLUID.value) {
                        binding.feedAdTitleContainer.layoutParams.height = 0
                        val params = binding.feedAdObjectContainer.layoutParams as MarginLayoutParams
                        params.topMargin = 0
                        params.bottomMargin = 0
                    }
                }
        }
    }

    /**
     * Native ads render in the Compose footer, so the web view container is hidden before the
     * content is set.
     */
    private fun showNativeAd() {
        binding.feedAdContainer.visibility = View.GONE
        binding.feedAdContentContainer.visibility = View.VISIBLE

        binding.feedAdContentContainer.setContent {
            renderNativeAd(feedAdPostViewModel)
        }
        expandAdContainer()
    }

    private fun applyMargins() {
        val params = binding.feedAdContainer.layoutParams as MarginLayoutParams
        params.bottomMargin = verticalMargin
        params.topMargin = verticalMargin
    }

    /**
     * Zero height plus zero margins makes the row take no space while a request is pending, after
     * a failed request, or when a card is shown.
     */
    private fun collapseAdContainer() {
        binding.feedAdContainer.layoutParams.height = 0
        val params = binding.feedAdContainer.layoutParams as MarginLayoutParams
        params.topMargin = 0
        params.bottomMargin = 0
    }

    /**
     * With true the row also gets verticalMargin above and below; the HTML creative path passes
     * false because its spacing comes from Compose padding.
     */
    private fun expandAdContainer(hideSpacer: Boolean = true) {
        binding.feedAdContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        if (hideSpacer) {
            applyMargins()
        }
    }

    /**
     * Despite the name, this checks the border's margin: it is true only when all four sides are
     * zero or negative, e.g. (0,0,0,0) gives true and (0,4,0,0) gives false.
     */
    private fun BorderData.hasNoPadding(): Boolean {
        return (margin.left <= 0 && margin.top <= 0 && margin.right <= 0 && margin.bottom <= 0)
    }

    private fun bindAd(ad: AdPost) {
        // Collapsing first keeps the previous ad's size from showing while the new request runs.
        collapseAdContainer()
        val isAdFluid = ad.ad.creative.sizeType == AdSizeType.FLUID
        val resolveStyles = ad.resolveStyles(isAdFluid)
        titleState.value = ad.title
        adBinder.applyStyle(binding.feedAdContainer, resolveStyles, StyleBase.DefaultStyle)
        adBinder.applyStyle(binding.feedAdObjectContainer, ad.ad.style, StyleBase.DefaultStyle)
        // When the border has any positive margin, the inner container keeps whatever padding it
        // had from an earlier bind.
        if (resolveStyles.border.hasNoPadding()) {
            binding.feedAdInnerContainer.setPadding(
                resolveStyles.padding.left,
                resolveStyles.padding.top,
                resolveStyles.padding.right,
                resolveStyles.padding.bottom
            )
        }
        loadAd(ad.ad)
    }

    private fun loadBriveLinContent(
        keyValues: List<CreativeMetadata>,
        filename: String,
        adUnit: String,
        iab: String,
        onAdReceived: (adIsReady: Boolean) -> Unit
    ) {
        // If getExternalFilesDir returns null, the prefix is empty and the folder becomes
        // "/brivelin".
        val destinationFolder = "${
            binding.root.context.getExternalFilesDir(null)?.absolutePath ?: ""
        }/brivelin"
        // E.g. filename "a.html" gives "<external files dir>/brivelin/a.html"; the same prefix is
        // passed to loadCreative as its base folder.
        val absolutePath = "$destinationFolder/$filename"
        binding.feedAdContainer.visibility = View.GONE
        binding.feedAdContentContainer.visibility = View.VISIBLE

        // A new container view is built on every call; the creative contexts are sent through its
        // event sender before loadCreative is started.
        val webView = MraidContainerView(
            binding.root.context,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        ).apply {
            enableTouch()
            setCommandListener(briveLinViewModel)
            setReadyListener(briveLinViewModel)
            val eventSender = webWebViewEventSender
            briveLinViewModel.sendCreativeContexts(keyValues, eventSender)
        }.also {
            briveLinViewModel.loadCreative(
                absolutePath,
                filename,
                adUnit,
                binding.root.context.getExternalFilesDir(null)?.absolutePath ?: ""
            )
        }

        // first() ends the collection at the first state with isFileReady true, so the HTML is
        // loaded exactly once, after the file exists.
        briveLinViewModel.viewModelScope.launch {
            briveLinViewModel.state.filter {
                it.isFileReady
            }.first()
            webView.loadHtmlFile(absolutePath, iab)
        }

        binding.feedAdContentContainer.setContent {
            CompositionLocalProvider(LocalFeedSpacing provides FeedSpacing.defaults()) {
                val spacing = LocalFeedSpacing.current
                val creativeState by feedAdPostViewModel.cardStateFlowReadOnly.collectAsState()
                // Re-runs whenever isCardOpened changes, keeping the view model's loading flag as
                // its inverse: loading while the card is closed, not loading once it opens.
                LaunchedEffect(creativeState.isCardOpened) {
                    briveLinViewModel.setLoading(!creativeState.isCardOpened)
                }
                BriveLinContainer(
                    webView,
                    absolutePath,
                    keyValues,
                    Modifier.onAdVisibilityChanged(onAdReceived).padding(vertical = spacing.verticalPadding),
                    briveLinViewModel
                )
            }
        }
        // Passing false leaves the margins at zero; vertical spacing comes from the Compose
        // padding on BriveLinContainer instead.
        expandAdContainer(false)
    }

    /**
     * Reached only for AdLoaded; the row is expanded and the finished-loading event emitted right
     * away, while the web view is attached on a later main-thread pass.
     */
    private fun onAdReceived(adState: AdState) {
        val adUnit = currentAd?.ad?.creative?.unitId
        Logger.d("onAdReceived adUnit:$adUnit response:${adState}")
        showNativeAdOn(adState)
        expandAdContainer()
        navigationDirector.emitFeedAdFinishedLoading()
    }


    private fun showNativeAdOn(adState: AdState) {
        // A fresh id is needed because ConstraintSet.connect addresses the view by id.
        adState.webView.id = View.generateViewId()
        adState.webView.applyTheme { webView ->
            webView.applyThemeScript()
        }
        // Deferred with post so the scroll settings are applied to the web view's children after
        // the current main-thread work.
        adState.webView.post {
            disableWebViewScrolling(adState.webView)
        }
        adState.webView.isVerticalScrollBarEnabled = false
        adState.webView.isHorizontalScrollBarEnabled = false
        adState.webView.isScrollContainer = false

        // Attaching is deferred with post, so it runs after onAdReceived has already expanded the
        // container.
        binding.feedAdObjectContainer.post {
            attachWebView(adState)
        }
    }

    private fun attachWebView(adState: AdState) {
        (adState.webView.parent as? ViewGroup)?.removeView(adState.webView)
        binding.feedAdObjectContainer.removeAllViews()
        binding.feedAdObjectContainer.customTargetingHelper = customTargetingHelper
        binding.feedAdObjectContainer.addView(adState.webView)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.feedAdObjectContainer)
        // Target id 0 is ConstraintSet.PARENT_ID, so the view's start and end are pinned to the
        // container's edges.
        constraintSet.connect(
            adState.webView.id,
            ConstraintSet.START,
            0,
            ConstraintSet.START
        )
        constraintSet.connect(adState.webView.id, ConstraintSet.END, 0, ConstraintSet.END)
        constraintSet.applyTo(binding.feedAdObjectContainer)
    }

    /**
     * Searches depth-first for a WebView and turns off its scrolling; it recurses only into child
     * groups at indices 0 to 2 and stops scanning a level's remaining siblings once a WebView is
     * found at that level.
     */
    fun disableWebViewScrolling(viewGroup: ViewGroup) {
        var foundWebView = false
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            if (foundWebView) {
                break
            }
            val child = viewGroup.getChildAt(i)
            when (child) {
                is WebView -> {
                    foundWebView = true
                    child.isScrollContainer = false
                    child.isHorizontalScrollBarEnabled = false
                    child.isVerticalScrollBarEnabled = false
                }
                is ViewGroup -> {
                    if (i < 3) {
                        disableWebViewScrolling(child)
                    }
                }
            }
        }
    }

    override fun onRecycled() {
        // Refresh runs first, then the listener, the attached ad and the title composition are
        // released, so a rebind starts from an empty row.
        feedAdPostViewModel.onRefresh()
        briveLinViewModel.clearActionListener()
        binding.feedAdObjectContainer.clearAd()
        binding.feedAdTitleContainer.disposeComposition()
        currentAd = null
    }

    fun getCurrentAd() = currentAd

    /**
     * False while the container is collapsed to zero height, and true only after an expanded ad
     * has been measured.
     */
    val isLaidOut: Boolean get() = binding.feedAdContainer.measuredHeight > 0

    fun clearAdObject() {
        binding.feedAdObjectContainer.clearAd()
    }

    private fun loadAd(ad: AdObjectModel) {
        // If the row has no view-tree lifecycle owner, the ?. chain skips the request entirely and
        // the row stays collapsed; otherwise the request is tied to that lifecycle.
        binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Result handling touches views, so it runs on the main dispatcher.
            withContext(Dispatchers.Main) {
                when (val result = feedAdPostViewModel.requestAd(ad)) {
                    is AdState.AdNativeLoaded -> showNativeAd()
                    is AdState.AdLoaded -> onAdReceived(result)
                    is AdState.AdNotLoaded -> Logger.error(result.message)
                    is AdState.BriveLinLoaded -> loadBriveLinContent(
                        result.creativeContexts.filterIsInstance<CreativeMetadata>(),
                        result.creativeKey,
                        result.url,
                        result.htmlFileName,
                        feedAdPostViewModel::recordImpressionIfVisible
                    )
                }
            }
        }
    }

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // The cast throws ClassCastException for any Block that is not an AdPost.
        currentAd = item as AdPost
        feedAdPostViewModel.bindFeedItem(item)
        // The item is registered with the view model even when a card is present, but in that case
        // no ad is requested and the row stays collapsed.
        if (tordenoContextProvider.hasCard()) {
            collapseAdContainer()
            return
        }
        bindAd(item)
    }
}
