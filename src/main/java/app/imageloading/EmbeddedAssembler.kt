package app.imageloading

/**
 * What loadImage shows while an image loads: the app's placeholder resource, a given drawable, or
 * nothing.
 */
sealed class EmbeddedAssembler {

    object Resource : EmbeddedAssembler()

    object None : EmbeddedAssembler()

    data class Drawable(val drawable: android.graphics.drawable.Drawable) : EmbeddedAssembler()
}
