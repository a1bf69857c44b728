/*
 * Describes how a run of text is drawn: typeface, size, alignment as an Android gravity value,
 * decoration, line height, font description and vertical alignment. Value equality is written by
 * hand over all seven fields, with a matching hash, and a lazily built default is shared.
 */
package app.textobject

import android.graphics.Typeface
import app.font.FontTable
import jalvero.starship.core.network.dataobject.TextDecoration
import jalvero.starship.core.network.dataobject.VerticalAlignment
import app.font2.FontDescription
import app.font2.FontResolver

class TextStyleModel(
	val typeface: Typeface = FontTable.defaultTypeface_,
	val fontSize: Float = 14.0f,
	val horizontalTextAlign: Int = 0x00800003, // Gravity.START
	val textDecoration: TextDecoration = TextDecoration.NONE,
	val lineHeightProportion: Float? = null,
	val fontDescription: FontDescription = FontResolver.defaultDescription,
	val verticalAlign: VerticalAlignment? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TextStyleModel) return false

		if (typeface != other.typeface) return false
		// Using compareTo rather than == makes NaN equal to itself and tells 0.0f apart from
		// -0.0f, which matches how Float.hashCode below treats those values.
		if (fontSize.compareTo(other.fontSize) != 0) return false
		if (horizontalTextAlign != other.horizontalTextAlign) return false
		if (textDecoration != other.textDecoration) return false
		if (lineHeightProportion != other.lineHeightProportion) return false
		if (fontDescription != other.fontDescription) return false
		if (verticalAlign != other.verticalAlign) return false

		return true
	}

	override fun hashCode(): Int {
		var result = typeface.hashCode()
		result = 31 * result + fontSize.hashCode()
		result = 31 * result + horizontalTextAlign.hashCode()
		result = 31 * result + textDecoration.hashCode()
		// Null fields contribute 0, so a missing line height or vertical alignment still gives a
		// stable hash.
		result = 31 * result + (lineHeightProportion?.hashCode() ?: 0)
		result = 31 * result + fontDescription.hashCode()
		result = 31 * result + (verticalAlign?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "TextStyleModel(typeface=$typeface, fontSize=$fontSize, horizontalTextAlign=$horizontalTextAlign, textDecoration=$textDecoration, lineHeightProportion=$lineHeightProportion, fontDescription=$fontDescription, verticalAlign=$verticalAlign)"
	}

	companion object {
		val default: TextStyleModel
			get() = defaultModel.value

		/**
		 * Differs from the no-argument constructor only in lineHeightProportion, 1.0f instead of
		 * null, so the two compare unequal.
		 */
		private val defaultModel = lazy {
			TextStyleModel(
				typeface = FontTable.defaultTypeface_,
				fontSize = 14.0f,
				lineHeightProportion = 1.0f
			)
		}
	}
}
