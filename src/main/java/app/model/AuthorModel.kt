/*
 * Holds an author's optional photo, required name text and optional agency text, with one shared
 * empty instance for missing authors.
 */
package app.model

import androidx.annotation.VisibleForTesting
import app.photo.PhotoModel
import app.textobject.TextObjectModel

data class AuthorModel(
    val photo: PhotoModel?,
    val name: TextObjectModel,
    val agency: TextObjectModel?
) {
    companion object {
        /**
         * Built once, so every call to empty() returns this same instance.
         */
        private val EMPTY = AuthorModel(null, TextObjectModel.default, null)

        @VisibleForTesting
        @JvmStatic
        fun empty() = EMPTY
    }
}
