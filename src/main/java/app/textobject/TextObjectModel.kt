/*
 * Holds one text element's content as an immutable, serializable value: its text, light and dark
 * variants of style and background, visibility and selectability. The generated data-class
 * equality covers every constructor field. The nested BackgroundModel defines value equality of
 * its own, so that comparison also reaches into backgrounds. A lazily built, shared default gives
 * an empty instance.
 */
package app.textobject

import java.io.Serializable
import spacing.Padding
import jalvero.starship.core.network.dataobject.BackgroundPosition
import jalvero.starship.core.network.dataobject.BackgroundSize
import app.style.StyleModel

data class TextObjectModel(
	val text: ActionText,
	val darkText: ActionText?,
	val textStyleModel: TextStyleModel,
	val isVisible: Boolean = true,
	val style: StyleModel = StyleModel.default,
	val darkStyle: StyleModel?,
	val isSelectable: Boolean = false,
	val background: BackgroundModel? = null,
	val darkBackground: BackgroundModel? = null
) : Serializable {
	/**
	 * This is computed once at construction, so it is left out of the data-class equals, hashCode
	 * and copy parameters. It checks only whether the action list is empty, which is a different
	 * test from the blankness check in hasText.
	 */
	val textNotEmpty = !text.actions.isEmpty()

	class BackgroundModel(
		val imageSource: String,
		val alignment: BackgroundPosition,
		val scaleType: BackgroundSize,
		val margins: Padding
	) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is BackgroundModel) return false

			if (imageSource != other.imageSource) return false
			if (alignment != other.alignment) return false
			if (scaleType != other.scaleType) return false
			if (margins != other.margins) return false

			return true
		}

		override fun hashCode(): Int {
			var result = imageSource.hashCode()
			result = 31 * result + alignment.hashCode()
			result = 31 * result + scaleType.hashCode()
			result = 31 * result + margins.hashCode()
			return result
		}

		override fun toString(): String {
			return "BackgroundModel(imageSource=$imageSource, alignment=$alignment, scaleType=$scaleType, margins=$margins)"
		}
	}

	fun hasText(): Boolean {
		return text.isBlank().not()
	}

	companion object {
		/** Flag bit of a text in the game posts' FLAGS masks. */
		const val FLAGS: Int = 2

		val default: TextObjectModel
			get() = defaultLazy.value

		/**
		 * Built on first access and shared after that; its dark style uses placeholder rather than
		 * default.
		 */
		private val defaultLazy = lazy {
			TextObjectModel(
				text = ActionText.fromText(""),
				darkText = ActionText.fromText(""),
				textStyleModel = TextStyleModel.default,
				style = StyleModel.default,
				darkStyle = StyleModel.placeholder
			)
		}
	}
}
