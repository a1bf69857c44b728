/*
 * Header data for a game list post; each text, the image and both styles may be null.
 */
package feed.gamelistpost

import app.image.ImageModel
import app.style.StyleModel
import app.textobject.TextObjectModel

data class GameListPostHeader (
    val title: TextObjectModel?,
    val subTitle: TextObjectModel?,
    val visual: ImageModel?,
    val style: StyleModel?,
    val darkStyle: StyleModel?
    )
