/*
 * Binds a photo module into a row with the photo on top and its credit and description in two
 * Compose views below. A mutable state holds the presenter's current model; both Compose views
 * read it, so setting it in bind refreshes both texts at once. On each bind the row is also styled
 * for the dark flag, its picture is bound and the photo's tap is wired.
 */
package app.carddetail.photo

import androidx.compose.runtime.mutableStateOf
import app.binding.LottieImageBinding
import app.module.ModuleModel
import app.module.ModuleViewHolder
import app.module.assembly.ModuleAdapter
import app.picture.PictureBinder
import app.style.AnimationType
import app.style2.resolveDarkBorder
import app.style2.resolveDarkSeparator
import app.style2.resolveDarkShadow
import jalvero.starship.core.ui.module.text.setTextContent
import settings.FeatureFlags
import ui.border.ContainerStyler

/**
 * A photo module with its credit and description under the photo. A tap on the photo opens it
 * full screen when the module allows it.
 */
internal class PhotoLayoutUnderViewHolder(
    private val cardPhotoController: CardPhotoController,
    private val binding: LottieImageBinding,
    private val photoVM: PhotoModulePresenter,
) : ModuleViewHolder(binding.root), BindableHolder {

    private val styler = ContainerStyler()
    private val pictureBinder = PictureBinder(binding.imageView, binding.lottieView)
    /**
     * Starts null, so both texts stay empty until the first bind.
     */
    private val photoModuleModel = mutableStateOf<PhotoModuleModel?>(null)

    init {
        // A null model gives no text; a credit shows only while isCreditVisible is true.
        binding.composeOne.setTextContent(photoModuleModel) { model ->
            model?.photo?.credit?.takeIf { model.photo.isCreditVisible }
        }
        // Same rule for the description, gated by showDescription.
        binding.composeTwo.setTextContent(photoModuleModel) { model ->
            model?.photo?.description?.takeIf { model.photo.showDescription }
        }
    }

    override fun bind(item: ModuleModel) {
        // Any other module type throws IllegalArgumentException here.
        require(item is PhotoModuleModel)
        photoVM.updateModel(item, false)
        // The texts follow the presenter's model after updateModel, not the item itself.
        photoModuleModel.value = photoVM.photoModuleModel

        // The flag is read on every bind, so rebinding after a theme change picks up the other
        // styling.
        val isDarkTheme = FeatureFlags.isDark()
        styler.applyBackground(binding.root, item.resolveDarkShadow(isDarkTheme))
        styler.applyStyle(binding.root, item.resolveDarkBorder(isDarkTheme))
        styler.applyStyle(binding.headerLayout, item.resolveDarkSeparator(isDarkTheme))

        pictureBinder.bind(item)
        // The photo url is the transition name and is also the selectedImageUrl passed on a tap
        // below.
        binding.imageView.transitionName = item.photo.url
        binding.imageView.setOnClickListener { view ->
            if (item.allowFullscreen) {
                cardPhotoController.openPhotoFullscreen(this, ModuleAdapter.from(view), item.photo.url, view)
            }
        }
        super.bind(item)
    }

    override fun stopVisibleAudio() {}

    /**
     * Reads the stored model, so before the first bind this is false.
     */
    override fun isScaled(): Boolean =
        photoModuleModel.value?.resolveDarkSeparator(FeatureFlags.isDark())?.animation == AnimationType.SCALE
}
