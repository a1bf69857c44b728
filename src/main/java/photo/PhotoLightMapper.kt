/*
 * Turns PhotoLight network objects into FullscreenPhotoModel values, copying ids and URLs and
 * passing each text part through the injected TextAssembler with its own style config.
 */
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
   * Title, credit and description all use the default parent style, but they get framed,
   * white-bordered and white-filled style configs respectively.
   */
  private fun mapPhotoLight(photoLight: PhotoLight): FullscreenPhotoModel {
    return with(photoLight) {
      FullscreenPhotoModel(
        id = id,
        pictureUrl = pictureUrl,
        animationUrl = animationUrl,
        title = textModelAssembler.assembleWith(
          tdo = title,
          parentContainerStyle = StyleModel.default,
          styleConfig = StyleBase.FramedStyle,
          visible = title?.styles?.visibility != Visibility.HIDDEN
        ),
        credit = textModelAssembler.assembleWith(
          tdo = credit,
          parentContainerStyle = StyleModel.default,
          styleConfig = StyleBase.WhiteBorderedStyle,
          visible = credit?.styles?.visibility != Visibility.HIDDEN
        ),
        description = textModelAssembler.assembleWith(
          tdo = description,
          parentContainerStyle = StyleModel.default,
          styleConfig = StyleBase.WhiteFilledStyle,
          visible = description?.styles?.visibility != Visibility.HIDDEN
        )
      )
    }
  }

  /**
   * Output keeps the input order, and an empty list gives an empty list.
   */
  fun mapPhotoLights(photoLights: List<PhotoLight>): List<FullscreenPhotoModel> {
    return photoLights.map(::mapPhotoLight)
  }
}
