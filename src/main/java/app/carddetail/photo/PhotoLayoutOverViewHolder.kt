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
import common.setTint
import app.binding.LottieBinding
import dimension.dpToPxInt
import rx.bridge.SubscribeBridge
import app.module.assembly.FullscreenRequestListener
import fullscreen.ViewSnapshot
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import media.PhotoLayout
import app.module.ModuleModel as ModuleItem
import app.module.ModuleViewHolder
import app.picture.PictureBinder
import app.sizing.PhotoSizer
import app.style.AnimationType
import ui.border.ContainerStyler
import text.ModuleMedia
import text.setTextContent
import theme.resolveDarkBorder
import theme.resolveDarkFill
import theme.resolveDarkOutline
import theme.resolveDarkShadow
import viewutil.ViewUtils

internal class PhotoLayoutOverViewHolder(
    private val disposer: SubscribeBridge,
    private val cardPhotoController: CardPhotoController,
    private val binding: LottieBinding,
    private val photoVM: PhotoViewModel,
    private val fullscreenRequestListener: FullscreenRequestListener,
    private val resizePhotoUseCase: PhotoSizer,
) :
    ModuleViewHolder(binding.root),
    BindableHolder,
    SubscribeBridge by disposer {

    private val transitionHelper = ContainerStyler()
    private val mediaController = PictureBinder(binding.cardDetailPhoto, binding.cardDetailAnimation)

    private val photoModuleModel = mutableStateOf<PhotoModuleModel?>(null)
    private val photoModuleModelState: State<PhotoModuleModel?> = photoModuleModel

    private val arrowSelected = mutableStateOf(false)

    init {
        // Credit text is null, and so not shown, unless the bound photo marks its credit as
        // visible.
        binding.photoOverlay.credits.setTextContent(photoModuleModelState) { model ->
            model?.photo?.credit?.takeIf { photoModuleModel.value?.photo?.isCreditVisible == true }
        }

        with(binding.photoOverlay.photoView) {
            // The composition outlives detach and reattach during recycling and is released only
            // when the view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading .value here subscribes this content to the state, so assigning
                // photoModuleModel or arrowSelected in bind recomposes it.
                val photoModule = remember { photoModuleModel }.value
                val isSelected = remember { arrowSelected }.value

                // Keyed on the selection, so the arrow tint is reapplied each time it toggles.
                LaunchedEffect(isSelected) {
                    binding.photoOverlay.arrowButton.setTint(isSelected)
                }

                PhotoModuleTheme {
                    if (photoModule != null) {
                        ModuleMedia(
                            photoModule.photo.style,
                            Modifier
                                .padding(top = LocalPhotoDimensions.current.captionTopPadding)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            arrowSelected = isSelected
                        )
                    }
                }
            }
        }

        // Touches from the picture become clicks; touches from any other origin become releases.
        fullscreenRequestListener.onOrigin { origin ->
            if (origin == FullscreenRequestListener.Origin.Picture) {
                photoVM.onClick()
            } else {
                photoVM.onRelease()
            }
        }
        binding.cardDetailPhoto.setOnTouchListener { _, event ->
            fullscreenRequestListener.onTouch(event, FullscreenRequestListener.Origin.Picture)
        }
        binding.cardDetailAnimation.setOnTouchListener { _, event ->
            fullscreenRequestListener.onTouch(event, FullscreenRequestListener.Origin.Animation)
        }
    }

    override fun bind(item: ModuleItem) {
        require(item is PhotoModuleModel)
        val context = binding.root.context

        // Must run before photoModuleModel and visibility are read from the view model below.
        photoVM.normalizeModel(item, false)
        photoModuleModel.value = photoVM.photoModuleModel

        binding.photoOverlay.closeView.setVisibility(photoVM.visibility)
        binding.photoOverlay.closeView.setOnClickListener(
            if (item.photo.selectable) {
                { photoVM.onClose() }
            } else {
                // A null listener leaves the close view without a click action when the photo is
                // not selectable.
                null
            }
        )
        binding.photoOverlay.arrowButton.setVisibility(if (!item.photo.selectable) View.GONE else View.VISIBLE)

        // The holder is reused, so each bind starts with the arrow unselected.
        arrowSelected.value = false

        // Only the last event in a burst within 400 ms gets through. Results move to the main
        // thread because the handlers touch views.
        val photoEvent = photoVM.events
            .debounce(400L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        // unbind calls dispose() on the same bridge, which keeps rebinding from leaving earlier
        // subscriptions active.
        photoEvent.subscribeObservable { event ->
            when (event) {
                is PhotoViewModel.Event.Click -> {
                    cardPhotoController.onPhotoClick(
                        this,
                        ViewSnapshot.from(binding.cardDetailPhoto),
                        photoModuleModel.value?.photo?.url.orEmpty(),
                        binding.cardDetailPhoto
                    )
                }
                is PhotoViewModel.Event.Release -> {
                    cardPhotoController.onPhotoClick(
                        this,
                        ViewSnapshot.from(binding.cardDetailAnimation),
                        photoModuleModel.value?.animation?.src.orEmpty(),
                        binding.cardDetailAnimation
                    )
                }
                is PhotoViewModel.Event.Close -> {
                    arrowSelected.value = !arrowSelected.value
                }
            }
        }

        val isDarkTheme = FeatureFlags.isDark()
        val style = item.resolveDarkFill(isDarkTheme)
        val backgroundStyle = item.resolveDarkShadow(isDarkTheme)
        val borderStyle = item.resolveDarkBorder(isDarkTheme)
        val outlineStyle = item.photo.resolveDarkOutline(isDarkTheme)
        transitionHelper.applyBackground(binding.cardDetailRoot, backgroundStyle)
        transitionHelper.applyStyle(binding.cardDetailRoot, borderStyle)
        transitionHelper.applyStyle(binding.cardDetailPhotomodulecontainer, style)
        transitionHelper.applyStyle(binding.cardDetailPhotoobjectcontainer, outlineStyle)

        // Only the OVER layout anchors the close view to the left of the object container.
        if (item.layout == PhotoLayout.OVER) {
            val anchorParams = binding.photoOverlay.closeView.layoutParams as ConstraintLayout.LayoutParams
            anchorParams.rightToLeft = binding.cardDetailPhotoobjectcontainer.id
        }

        // The ratio applies to the first layout pass. The fitted pixel size replaces it once the
        // view is measured.
        val photoParams = binding.cardDetailPhoto.layoutParams as ConstraintLayout.LayoutParams
        photoParams.dimensionRatio = item.photo.aspectRatio
        ViewUtils.doOnLayout(binding.cardDetailPhoto) {
            val photoView: View = binding.cardDetailPhoto

            val photo = item.photo
            // For example, 100 dp at density 2.0 becomes 200 px.
            val photoWidth = photo.width.dpToPxInt(context)
            val photoHeight = photo.height.dpToPxInt(context)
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

        mediaController.bind(item)

        // The URL doubles as the shared-element transition name for this photo.
        binding.cardDetailPhoto.transitionName = item.photo.url

        super.bind(item)
    }

    override fun unbind() {
        // Zero width and height mean match-constraints in a ConstraintLayout, so the next bind
        // sizes from the ratio again instead of the previous fitted size.
        binding.cardDetailPhoto.layoutParams.apply {
            width = 0
            height = 0
        }

        dispose()
    }

    override fun stopVisibleAudio() {
        mediaController.stop()
    }

    override fun isScaled(): Boolean {
        // Returns false when nothing is bound.
        val style = photoModuleModel.value?.resolveDarkFill(FeatureFlags.isDark())

        return style?.animation == AnimationType.SCALE
    }
}
