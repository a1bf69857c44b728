/*
 * Holds one fullscreen photo: its id, picture URL, optional animation URL and styled title, credit
 * and description text.
 */
package photo

import app.textobject.TextObjectModel

data class FullscreenPhotoModel(
  val id: String,
  val pictureUrl: String,
  val animationUrl: String?,
  val title: TextObjectModel,
  val credit: TextObjectModel,
  val description: TextObjectModel
) {
  companion object {
    /**
     * Built on first use, with no animation and default text for all three parts.
     */
    private val EMPTY by lazy {
      FullscreenPhotoModel(
        "",
        "",
        null,
        TextObjectModel.default,
        TextObjectModel.default,
        TextObjectModel.default,
      )
    }
  }
}
