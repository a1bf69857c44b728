/*
 * Footer content: a title, its styles and a header position, compared by value.
 */
package app.article

import app.style.StyleModel
import app.textobject.TextObjectModel

data class FooterModel(
    val headerPos: Int,
    val title: TextObjectModel,
    val styles: StyleModel
)
