package photo

import app.style.StyleBase
import app.style.StyleModel
import app.textobject.TextAssembler
import jalvero.starship.core.network.dataobject.Visibility
import photofullscreen.PhotoLight

class PhotoLightMapper(
  private val textModelAssembler: TextAssembler
) {
  /**
   * Text stays visible when content or its styles are null; only an explicit HIDDEN hides it. Each
   * field gets its own StyleBase.
   */
  private fun mapPhotoLight(photoLight: PhotoLight): FullscreenPhotoModel {
    return with(photoLight) {
      FullscreenPhotoModel(
        id = id,
        pictureUrl = pictureUrl,
        animationUrl = animationUrl,
        title = textModelAssembler.assembleWith(
          content = title,
          style = StyleModel.default(),
          base = StyleBase.FramedStyle,
          isVisible = title?.styles?.visibility != Visibility.HIDDEN
        ),
        credit = textModelAssembler.assembleWith(
          content = credit,
          style = StyleModel.default(),
          base = StyleBase.WhiteBorderedStyle,
          isVisible = credit?.styles?.visibility != Visibility.HIDDEN
        ),
        description = textModelAssembler.assembleWith(
          content = description,
          style = StyleModel.default(),
          base = StyleBase.WhiteFilledStyle,
          isVisible = description?.styles?.visibility != Visibility.HIDDEN
        )
      )
    }
  }

  /**
   * Keeps input order and size; an empty list maps to an empty list.
   */
  fun mapPhotoLights(photoLights: List<PhotoLight>): List<FullscreenPhotoModel> {
    return photoLights.map(::mapPhotoLight)
  }
}
