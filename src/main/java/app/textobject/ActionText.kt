/*
 * Wraps a styled AnnotatedString together with its inline actions and an optional leading icon,
 * and presents it as a plain CharSequence by delegating each read to the annotated string.
 */
package app.textobject

import androidx.compose.ui.text.AnnotatedString
import app.inline.InlineActionModel as TextActionsData
import java.io.Serializable

data class ActionText(
    val annotatedString: AnnotatedString,
    val actions: List<TextActionsData>,
    val leadingIcon: LeadingIcon? = null
) : CharSequence, Serializable {

    companion object {

        /**
         * Builds an unstyled instance from plain text, with no actions and no icon.
         */
        fun fromText(text: String): ActionText = ActionText(AnnotatedString(text), emptyList())
    }

    data class LeadingIcon(val id: Int, val color: String)

    override fun get(index: Int): Char = annotatedString[index]

    override val length: Int
        get() = annotatedString.length

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return annotatedString.subSequence(startIndex, endIndex)
    }

    override fun toString(): String = annotatedString.toString()
}
