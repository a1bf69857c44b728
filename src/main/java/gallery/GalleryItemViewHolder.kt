/*
 * Shows one gallery module as a horizontally paged photo list with a page counter, title, credits,
 * description and an overlay used in fullscreen mode. `bind` stores the module in `itemState`,
 * selects the first photo, installs the adapter and applies aspect ratio and container styles.
 * Each finished or settling swipe goes from the scroll listener to `onPositionSelected`, which
 * rewrites the counter and puts the new photo in `selectedItemState`. The Compose text views are
 * given these states plus selector lambdas. `isFullscreen` decides which text appears inline and
 * which appears on the overlay.
 */
package gallery

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.factory2.ExpandableText
import app.style.AnimationType
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow
import app.module.assembly.ModuleAdapter
import core.R
import app.binding.GalleryBinding
import logging.Logger
import app.module.ModuleViewHolder as ContentViewHolder
import app.module.ModuleModel
import jalvero.starship.core.ui.module.text.setTextContent
import app.photo.PhotoModel
import photo.createEmptyPhoto
import app.carddetail.photo.CardPhotoController
import ui.border.ContainerStyler
import utils.animateRotation
import settings.FeatureFlags

/**
 * Abstract base: subclasses get `isFullscreen`, `getBinding`, `getArrowExpandedState` and an
 * overridable `onPositionSelected`.
 */
abstract class GalleryItemViewHolder(
    private val cardPhotoController: CardPhotoController,
    private val binding: GalleryBinding,
    private val galleryAdapterFactory: GalleryAdapterFactory
) : ContentViewHolder(binding.root) {

    private val cardDetailModuleContainer = binding.contentLayout
    private val galleryRecyclerView = binding.galleryView
    private val photoCreditsView = binding.bodyCompose
    private val photoDescriptionView = binding.footerCompose
    private val transitionManager = ContainerStyler()

    /**
     * Bound module; null until the first `bind`, which sets it before anything reads `items`.
     */
    private val itemState: MutableState<GalleryModule?> = mutableStateOf(null)
    /**
     * Read-only view of the same state, passed to the header so it reads the module rather than
     * the photo.
     */
    private val itemStateAlias: State<GalleryModule?> = itemState
    /**
     * Photo whose texts are shown; set by `selectItem`, or to an empty photo when the module has
     * no items.
     */
    private val selectedItemState: MutableState<PhotoModel?> = mutableStateOf(null)
    /**
     * Flipped by the overlay click; drives both the arrow rotation and whether the description
     * starts expanded.
     */
    private val arrowExpandedState: MutableState<Boolean> = mutableStateOf(false)

    @Composable
    private fun renderItemContent() {
        // The remembered value is the same state holder every time; reading `.value` during
        // composition ties recomposition to later changes.
        val photoItem = remember { selectedItemState }.value
        val arrowExpanded = remember { arrowExpandedState }.value

        // Keyed on the flag, so the rotation runs on first composition and again after every
        // toggle.
        LaunchedEffect(arrowExpanded) {
            binding.animationHost.imageView.animateRotation(arrowExpanded)
        }

        ProvideGalleryDimensions {
            renderPhotoItem(
                photoItem = photoItem,
                expandOnStart = arrowExpanded
            )
        }
    }

    /**
     * Index of the page last selected; starts at 0 to match the `selectItem(0)` done by `bind`.
     */
    private var selectedPosition = 0

    @Composable
    private fun renderPhotoItem(
        photoItem: PhotoModel?,
        expandOnStart: Boolean
    ) {
        // Nothing is drawn while no photo is selected.
        if (photoItem != null) {
            ExpandableText(
                textModel = photoItem.description,
                modifier = Modifier
                    .padding(top = localDimensions.current.captionTopMargin)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                isExpanded = expandOnStart
            )
        }
    }

    /**
     * Plain field, not a Compose state: the inline texts require it false, while the overlay
     * credits and arrow require it true.
     */
    protected var isFullscreen = false

    private val arrowClickListener = View.OnClickListener {
        toggleArrowState()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only update the selection once scrolling has stopped or is settling on a page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                newState == RecyclerView.SCROLL_STATE_SETTLING
            ) {

                // Reads the adapter at event time because `bind` replaces it for every module.
                val adapter =
                    galleryRecyclerView.adapter

                (adapter?.itemCount)?.let { itemCount ->
                    val position =
                        (galleryRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Example: 4 items, `selectedPosition` 0, swipe to the second page gives
                    // position 1, so this is true; a one-item gallery, a -1 (no visible item) or
                    // the current page gives false.
                    val updatingItem = itemCount > 1 &&
                            position != -1 &&
                            position != selectedPosition

                    Logger.debug(
                        ("\n" +
                                "                            GalleryItemViewHolder onScrolled \n" +
                                "                            itemCount:$itemCount \n" +
                                "                            position:$position \n" +
                                "                            onRecyclerViewScrolledLastPositionUpdated:$selectedPosition \n" +
                                "                            updatingItem:$updatingItem\n" +
                                "                        ").trimIndent()
                    )

                    if (updatingItem) {
                        onPositionSelected(
                            position = position
                        )
                    }
                }
            }
        }
    }

    init {

        // Snapping makes each fling settle on a single page, so the first visible item is the page
        // being shown.
        PagerSnapHelper().attachToRecyclerView(galleryRecyclerView)

        // The listener casts to `LinearLayoutManager`, which is installed right below, before any
        // scroll can happen.
        galleryRecyclerView.addOnScrollListener(scrollListener)

        galleryRecyclerView.layoutManager = LinearLayoutManager(
            binding.root.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        galleryRecyclerView.setHasFixedSize(true)

        val dummyPadding = 0.dp

        // The title comes from the module, but it is shown only when the selected photo allows
        // titles and the holder is not in fullscreen.
        binding.headerCompose.setTextContent(
            itemStateAlias,
            PaddingValues(dummyPadding),
            true,
            0,
            Int.MAX_VALUE
        ) { gallery ->
            gallery?.title?.takeIf { !isFullscreen && selectedItemState.value?.showTitle == true }
        }

        photoCreditsView.setTextContent(
            selectedItemState,
            PaddingValues(dummyPadding),
            true,
            0,
            Int.MAX_VALUE
        ) { photo ->
            photo?.credits?.takeIf { !isFullscreen && selectedItemState.value?.showCredits == true }
        }

        photoDescriptionView.setTextContent(
            selectedItemState,
            PaddingValues(dummyPadding),
            true,
            0,
            Int.MAX_VALUE
        ) { photo ->
            photo?.description?.takeIf { !isFullscreen && selectedItemState.value?.showDescription == true }
        }

        // In fullscreen the credits move to the top of the overlay, gated by `showFullscreenInfo`
        // instead of `showCredits`.
        binding.animationHost.topCompose.setTextContent(
            selectedItemState,
            PaddingValues(dummyPadding),
            true,
            0,
            2
        ) { photo ->
            photo?.credits?.takeIf { isFullscreen && selectedItemState.value?.showFullscreenInfo == true }
        }

        // Hosts the expandable description and the arrow-driven rotation effect.
        binding.animationHost.bottomCompose.apply {
            setContent {
                renderItemContent()
            }
        }
    }

    /**
     * Given to the adapter as the page click callback; it acts only when the module allows
     * fullscreen.
     */
    private fun onFullscreenRequested(view: View) {
        val model = itemState.value
        if (model?.fullscreen == true) {
            val layoutManager = galleryRecyclerView.layoutManager as LinearLayoutManager
            // Uses the last fully visible page, which is -1 mid-swipe, so a click during a swipe
            // opens nothing.
            val lastCompletelyVisiblePosition =
                layoutManager.findLastCompletelyVisibleItemPosition()
            if (lastCompletelyVisiblePosition != -1) {
                itemState.value
                    ?.items
                    ?.get(lastCompletelyVisiblePosition)
                    ?.let { photoItem ->
                        ViewCompat.setTransitionName(view, photoItem.urlString)
                        cardPhotoController.openPhotoFullscreen(
                            this,
                            ModuleAdapter.from(view),
                            photoItem.urlString,
                            view
                        )
                    }
            }
        }
    }

    /**
     * Selection order matters: the photo state, then the position, then the overlay, which reads
     * the new photo.
     */
    private fun selectItem(position: Int) {
        selectedItemState.value = itemState.value
            ?.items
            ?.get(position)
        selectedPosition = position
        updateArrowButton()
    }

    protected fun getBinding() = binding

    protected fun getArrowExpandedState() = arrowExpandedState

    /**
     * Open so subclasses can react to page changes; the base version updates the counter, then the
     * selection.
     */
    open fun onPositionSelected(position: Int) {
        val adapter = galleryRecyclerView.adapter
        updatePositionText(position, adapter?.itemCount)
        selectItem(position)
    }

    /**
     * One-based counter: position 2 of 5 items formats `gallery_counter` with 3 and 5; with no
     * adapter the text is cleared.
     */
    private fun updatePositionText(position: Int, itemCount: Int?) {
        binding.captionText.text = itemCount?.let {
            galleryRecyclerView.resources.getString(
                R.string.gallery_counter,
                position + 1,
                it
            )
        } ?: ""
    }

    /**
     * Must run after the adapter is set, since with no adapter nothing changes.
     */
    private fun updateIndicatorVisibility() {
        val adapter =
            galleryRecyclerView.adapter
        val itemCount = adapter?.itemCount
        if (itemCount != null) {
            binding.apply {
                if (itemCount > 1) {
                    pagerLayout.visibility = View.VISIBLE
                    pagerIndicator.visibility = View.VISIBLE
                    // Starts at 1 because `bind` selects item 0.
                    captionText.text = galleryView.resources.getString(
                        R.string.gallery_counter,
                        1,
                        itemCount
                    )
                } else {
                    pagerLayout.visibility = View.GONE
                    pagerIndicator.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The view must sit directly in a `ConstraintLayout` and have an id; otherwise the cast fails
     * or the ratio targets the wrong view.
     */
    fun applyAspectRatio(view: View, aspectRatio: String) {
        val constraintLayout = view.parent as ConstraintLayout
        ConstraintSet().apply {
            clone(constraintLayout)
            setDimensionRatio(view.id, aspectRatio)
            applyTo(constraintLayout)
        }
    }

    /**
     * The overlay shows only for fullscreen photos with `showFullscreenInfo`; it is clickable only
     * when the photo has `showDescription`, and otherwise the listener is removed by passing null.
     */
    private fun updateArrowButton() {
        val value = selectedItemState.value
        val showArrowButton = value?.showFullscreenInfo == true && isFullscreen
        binding.animationHost.overlayContainer.visibility = if (showArrowButton) View.VISIBLE else View.GONE
        binding.animationHost.overlayContainer.setOnClickListener(
            value?.let {
                return@let if (it.showDescription) arrowClickListener else null
            }
        )
        // The arrow visibility ignores `isFullscreen` and follows only `showDescription`.
        binding.animationHost.imageView.visibility = if (value?.showDescription == true) View.VISIBLE else View.GONE
    }

    private fun toggleArrowState() {
        arrowExpandedState.value = arrowExpandedState.value.not()
    }

    fun isScaleMode(): Boolean {
        // A module without state gives null, which never equals `SCALE`, so the result is false.
        val isScaled =
            itemState.value
                ?.let {
                    it.resolveDarkSeparator(FeatureFlags.isDarkMode())
                }
                ?.animation == AnimationType.SCALE
        return isScaled
    }

    override fun bind(item: ModuleModel) {
        // Any other module type throws `IllegalArgumentException` before state is touched.
        require(item is GalleryModule)
        itemState.value = item

        // With no photos, `selectItem` would fail, so an empty photo is shown and
        // `selectedPosition` keeps its old value.
        if (item.items.isNotEmpty()) {
            selectItem(0)
        } else {
            selectedItemState.value = createEmptyPhoto()
        }

        // The adapter is created per bind with this holder's fullscreen callback; the indicator
        // and counter below read it, so they follow.
        galleryRecyclerView.adapter = galleryAdapterFactory.create(item.items, ::onFullscreenRequested)
        applyAspectRatio(galleryRecyclerView, item.ratio)
        applyAspectRatio(cardDetailModuleContainer, item.ratio)
        updateIndicatorVisibility()

        binding.pagerIndicator.attachToRecyclerView(galleryRecyclerView)

        // All three style sets resolve against the same dark-mode value, read once per bind.
        val theme = FeatureFlags.isDarkMode()
        val containerParameters = item.resolveDarkSeparator(theme)
        val stickyContainerParameters = item.resolveDarkBorder(theme)
        val containerBackgroundParameters = item.resolveDarkShadow(theme)

        transitionManager.applyStyle(binding.root, stickyContainerParameters)
        transitionManager.applyBackground(binding.root, containerBackgroundParameters)
        transitionManager.applyStyle(cardDetailModuleContainer, containerParameters)

        // In fullscreen the overlay is anchored to the bottom of the gallery list.
        if (isFullscreen) {
            (binding.animationHost.overlayContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = galleryRecyclerView.id
            }
        }

        // Repeated here because the empty-items path skips `selectItem`, and `isFullscreen` may
        // have changed since the last call.
        updateArrowButton()
        super.bind(item)
    }

}
