/*
 * Returns a copy of a TextObjectModel with its style replaced, leaving the original unchanged.
 */
package app.textobject

import app.style.StyleModel

object StyleSetter : (TextObjectModel, StyleModel) -> TextObjectModel {
	override operator fun invoke(
		textObjectModel: TextObjectModel, value: StyleModel
	): TextObjectModel {
		return textObjectModel.copy(
			style = value
		)
	}
}
