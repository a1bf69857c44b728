/*
 * Reads the style field of a TextObjectModel as a plain function object.
 */
package app.textobject

import app.style.StyleModel

object StyleGetter : (TextObjectModel) -> StyleModel {
	override fun invoke(textObjectModel: TextObjectModel): StyleModel {
		return textObjectModel.style
	}
}
