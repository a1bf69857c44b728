/*
 * Binds a photo module to a view holder: an image or an animation, with an optional credit line
 * and an expandable description. Two Compose states, the bound model and the arrow flag, drive the
 * credit text, the description and the arrow rotation, and bind() writes both. Touches on the
 * image or animation view go through the fullscreen listener to the presenter. The presenter's
 * events arrive debounced on the main thread and either open fullscreen or toggle the arrow.
 * bind() also applies dark-theme styles and fits the image after layout, while unbind() zeroes the
 * image size and disposes subscriptions.
 */
package app.carddetail.photo

import android.util.Size
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import settings.FeatureFlags
import utils.animateRotation
import app.binding.LottieBinding
import app.glide.transform.dpToPxInt
import app.factory2.ExpandableText
import app.module.assembly.ModuleAdapter
import androidx.core.view.doOnLayout
import rx.bridge.SubscribeBridge
import app.module.assembly.FullscreenRequestListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.photo.Position as PhotoLayout
import app.module.ModuleModel as ModuleItem
import app.module.ModuleViewHolder
import app.picture.PictureBinder
import app.sizing.PhotoSizer
import app.style.AnimationType
import ui.border.ContainerStyler
import jalvero.starship.core.ui.module.text.setTextContent
import app.style2.resolveDarkBorder
import app.style2.resolveDarkPlaceholder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow

/**
 * Delegating SubscribeBridge to disposer routes both subscribeObservable in bind() and dispose in
 * unbind() to that one object.
 */
internal class PhotoLayoutOverViewHolder(
    private val disposer: SubscribeBridge,
    private val cardPhotoController: CardPhotoController,
    private val binding: LottieBinding,
    private val photoVM: PhotoModulePresenter,
    private val fullscreenRequestListener: FullscreenRequestListener,
    private val resizePhotoUseCase: PhotoSizer,
) :
    ModuleViewHolder(binding.root),
    BindableHolder,
    SubscribeBridge by disposer {

    private val transitionHelper = ContainerStyler()
    private val mediaController = PictureBinder(binding.imageView, binding.lottieView)

    /**
     * Holds the model copied from the presenter on each bind; null until the first bind.
     */
    private val photoModuleModel = mutableStateOf<PhotoModuleModel?>(null)
    private val photoModuleModelState: State<PhotoModuleModel?> = photoModuleModel

    /**
     * True means the description is expanded and the arrow is rotated; bind() resets it to false.
     */
    private val arrowSelected = mutableStateOf(false)

    init {
        // The credit text is shown only when the bound photo has isCreditVisible set; otherwise
        // the lambda yields null.
        binding.animationHost.topCompose.setTextContent(photoModuleModelState) { model ->
            model?.photo?.credit?.takeIf { photoModuleModel.value?.photo?.isCreditVisible == true }
        }

        with(binding.animationHost.bottomCompose) {
            // Ties disposal of the composition to the view tree's lifecycle rather than to each
            // bind, so a single composition serves every bind of this holder.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading .value inside the composition subscribes to the state, so setting it in
                // bind() or on a Close event recomposes.
                val photoModule = remember { photoModuleModel }.value
                val isSelected = remember { arrowSelected }.value

                // Keyed on isSelected, so the rotation animation reruns on each toggle.
                LaunchedEffect(isSelected) {
                    binding.animationHost.imageView.animateRotation(isSelected)
                }

                ProvidePhotoDimensions {
                    // Nothing is drawn until a model has been bound.
                    if (photoModule != null) {
                        ExpandableText(
                            photoModule.photo.description,
                            modifier = Modifier
                                .padding(top = LocalPhotoDimensions.current.captionTopMargin)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            isExpanded = isSelected
                        )
                    }
                }
            }
        }

        // A Picture origin calls onClick and any other origin calls onRelease; the presenter then
        // emits the Click or Release event handled in bind().
        fullscreenRequestListener.setOnFullscreenRequested { origin ->
            if (origin == FullscreenRequestListener.Origin.Picture) {
                photoVM.onClick()
            } else {
                photoVM.onRelease()
            }
        }
        binding.imageView.setOnTouchListener { _, event ->
            fullscreenRequestListener.onGestureEvent(event, FullscreenRequestListener.Origin.Picture)
        }
        binding.lottieView.setOnTouchListener { _, event ->
            fullscreenRequestListener.onGestureEvent(event, FullscreenRequestListener.Origin.Animation)
        }
    }

    override fun bind(item: ModuleItem) {
        // Any other item type throws IllegalArgumentException.
        require(item is PhotoModuleModel)
        val context = binding.root.context

        // The state takes the presenter's model after the update, not the raw item.
        photoVM.updateModel(item, false)
        photoModuleModel.value = photoVM.photoModuleModel

        binding.animationHost.overlayContainer.setVisibility(photoVM.visibility)
        // When the photo is not selectable, no click handler is set and the arrow view is gone.
        binding.animationHost.overlayContainer.setOnClickListener(
            if (item.photo.selectable) {
                { photoVM.onClose() }
            } else {
                null
            }
        )
        binding.animationHost.imageView.setVisibility(if (!item.photo.selectable) View.GONE else View.VISIBLE)

        // Without this reset, a reused holder would keep the previous item's expanded state.
        arrowSelected.value = false

        // Only the last event of a burst passes: two taps 100 ms apart yield one event, emitted
        // 400 ms after the second tap.
        val photoEvent = photoVM.events
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        photoEvent.subscribeObservable { event ->
            when (event) {
                is PhotoModulePresenter.Event.Click -> {
                    // Opens fullscreen from the still image, using the url of the currently bound
                    // photo.
                    cardPhotoController.openPhotoFullscreen(
                        this,
                        ModuleAdapter.from(binding.imageView),
                        photoModuleModel.value?.photo?.url.orEmpty(),
                        binding.imageView
                    )
                }
                is PhotoModulePresenter.Event.Release -> {
                    // Opens fullscreen from the animation view, using the animation's url.
                    cardPhotoController.openPhotoFullscreen(
                        this,
                        ModuleAdapter.from(binding.lottieView),
                        photoModuleModel.value?.animation?.url.orEmpty(),
                        binding.lottieView
                    )
                }
                is PhotoModulePresenter.Event.Close -> {
                    arrowSelected.value = !arrowSelected.value
                }
            }
        }

        // Styles are resolved again on every bind, so a change in the dark flag applies to the
        // next bound item.
        val isDarkTheme = FeatureFlags.isDark()
        val style = item.resolveDarkSeparator(isDarkTheme)
        val backgroundStyle = item.resolveDarkShadow(isDarkTheme)
        val borderStyle = item.resolveDarkBorder(isDarkTheme)
        val outlineStyle = item.photo.resolveDarkPlaceholder(isDarkTheme)
        transitionHelper.applyBackground(binding.root, backgroundStyle)
        transitionHelper.applyStyle(binding.root, borderStyle)
        transitionHelper.applyStyle(binding.headerLayout, style)
        transitionHelper.applyStyle(binding.overlayLayout, outlineStyle)

        // Only the OVER layout anchors the overlay container's right edge to the left of
        // overlayLayout.
        if (item.layout == PhotoLayout.OVER) {
            val anchorParams = binding.animationHost.overlayContainer.layoutParams as ConstraintLayout.LayoutParams
            anchorParams.rightToLeft = binding.overlayLayout.id
        }

        val photoParams = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        // An aspectRatio of 1.5 becomes "1.5", which ConstraintLayout reads as width to height.
        photoParams.dimensionRatio = item.photo.aspectRatio.toString()
        // Runs once the image view has a measured size. The model's dp size is converted to pixels
        // and fitted to that size by the sizer.
        binding.imageView.doOnLayout {
            val photoView: View = binding.imageView

            val photo = item.photo
            val photoWidth = dpToPxInt(photo.width, context)
            val photoHeight = dpToPxInt(photo.height, context)
            val vmDimension = Size(photoWidth, photoHeight)
            val viewDimension = with(photoView) { Size(this.width, this.height) }
            val computedSize = resizePhotoUseCase.computeFittedSize(vmDimension, viewDimension)

            with(photoParams) {
                width = computedSize.width
                height = computedSize.height
            }
        }

        // Forcing binding to request a fresh layout update
        binding.root.requestLayout()

        // Loads the item's media into the image and animation views.
        mediaController.bind(item)

        // Uses the photo url as the shared transition name.
        binding.imageView.transitionName = item.photo.url

        super.bind(item)
    }

    override fun unbind() {
        // A size of 0 in ConstraintLayout params means match constraints, so the next bind starts
        // from the ratio and constraints again.
        binding.imageView.layoutParams.apply {
            width = 0
            height = 0
        }

        // Ends the event subscription made in bind().
        dispose()
    }

    override fun stopVisibleAudio() {
        binding.lottieView.cancelAnimation()
    }

    /**
     * Returns false when no model is bound; otherwise checks whether the separator style's
     * animation is SCALE.
     */
    override fun isScaled(): Boolean {
        val style = photoModuleModel.value?.resolveDarkSeparator(FeatureFlags.isDark())

        return style?.animation == AnimationType.SCALE
    }
}
