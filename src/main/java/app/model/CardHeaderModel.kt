/*
 * Header content: a main text, a count text, a light style and an optional dark style.
 */
package app.model

import app.style.StyleModel
import app.textobject.TextObjectModel

data class CardHeaderModel(
    val text: TextObjectModel,
    val count: TextObjectModel,
    val style: StyleModel,
    val darkStyle: StyleModel?
)
