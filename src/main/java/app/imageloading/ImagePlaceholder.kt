package app.imageloading

/**
 * What loadImage shows while an image loads: the app's placeholder resource, a given drawable, or
 * nothing.
 */
sealed class ImagePlaceholder {

    object Resource : ImagePlaceholder()

    object None : ImagePlaceholder()

    data class Drawable(val drawable: android.graphics.drawable.Drawable) : ImagePlaceholder()
}
