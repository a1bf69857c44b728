package app.photo

import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * A photo as modules and posts show it: its url and size, its three texts, colour theme and light
 * and dark styles.
 */
data class PhotoModel(
    val url: String,
    val width: Int,
    val height: Int,
    val title: TextObjectModel,
    val credit: TextObjectModel,
    val description: TextObjectModel,
    val photoTheme: PhotoTheme,
    val style: StyleModel,
    val darkStyle: StyleModel?
) {
    /**
     * Width over height; 1 when either side is unknown (0).
     */
    val aspectRatio: Float
        get() = if (width > 0 && height > 0) width.toFloat() / height else 1f

    /**
     * A photo with no url (the empty photo of a gallery) is not shown.
     */
    val isVisible: Boolean
        get() = url.isNotBlank()

    val urlString: String
        get() = url

    val credits: TextObjectModel
        get() = credit

    /**
     * Each text shows only when its style leaves it visible.
     */
    val showTitle: Boolean
        get() = title.isVisible

    val showCredits: Boolean
        get() = credit.isVisible

    val isCreditVisible: Boolean
        get() = credit.isVisible

    val showDescription: Boolean
        get() = description.isVisible

    /**
     * Full screen shows an info box when the photo has a credit or a description to show.
     */
    val showFullscreenInfo: Boolean
        get() = credit.isVisible || description.isVisible

    /**
     * The reader can open the description of a photo that has one.
     */
    val selectable: Boolean
        get() = description.hasText()

    companion object {
        /** Flag bit of a photo in the game posts' FLAGS masks. */
        const val FLAGS: Int = 4
    }
}
