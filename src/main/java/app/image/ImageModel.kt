package app.image

/** An image by its url, with its size in pixels when the feed gives it. */
data class ImageModel(
    val url: String,
    val height: Int?,
    val width: Int?,
)
