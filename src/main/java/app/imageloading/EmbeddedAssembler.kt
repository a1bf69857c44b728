package app.imageloading

/**
 * What loadImage shows while an image loads: the app's placeholder resource or a given drawable.
 */
sealed class EmbeddedAssembler {

    object Resource : EmbeddedAssembler()

    data class Drawable(val drawable: android.graphics.drawable.Drawable) : EmbeddedAssembler()
}
