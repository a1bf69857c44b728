/*
 * Holds the immutable UI state of a resume-reading card: visibility flags, a title with its font
 * and a thumbnail URI. The nested Title and Thumbnail classes define value equality, so the
 * generated equals of the outer data class compares states by content.
 */
package app.feed.home

import app.font2.FontDescription
import app.font2.FontFamily

/**
 * shouldAnimateTransition is private, so it is set only through the constructor or copy and counts
 * in equality, but it cannot be read from outside.
 */
data class ResumeReadingState(
    val isVisible: Boolean,
    private val shouldAnimateTransition: Boolean,
    val isLoginDialogVisible: Boolean,
    val title: Title,
    val thumbnail: Thumbnail,
) {

    class Thumbnail(
        val uri: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Thumbnail) return false

            if (uri != other.uri) return false

            return true
        }

        override fun hashCode(): Int {
            // A null uri hashes to 0, which matches equals treating two null URIs as equal.
            return uri?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Thumbnail(uri=$uri)"
        }

    }

    class Title(
        val text: String,
        val font: FontDescription
    ) {
        companion object {
            val empty = Title(
                text = "",
                font = FontDescription(
                    family = FontFamily.Verlag,
                    weight = FontDescription.Weight.medium,
                    isInItalic = false
                )
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false

            if (text != other.text) return false
            if (font != other.font) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text.hashCode()
            result = 31 * result + font.hashCode()
            return result
        }

        override fun toString(): String {
            return "Title(text=$text, font=$font)"
        }

    }

}
