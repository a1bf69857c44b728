package app.photo

import jalvero.starship.core.network.dataobject.TextDO

/**
 * The data objects a photo's title, credit and description were built from; none when the photo
 * has no texts of its own.
 */
data class PhotoTheme(
    val titleTextObject: TextDO? = null,
    val creditTextObject: TextDO? = null,
    val descriptionTextObject: TextDO? = null
)
