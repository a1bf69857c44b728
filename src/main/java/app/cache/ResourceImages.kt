/*
 * Loads a drawable resource without a theme and wraps its bitmap for Compose.
 */
package app.cache

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/**
 * Loads a bitmap drawable resource as an [ImageBitmap].
 */
fun ImageBitmap.Companion.loadImageBitmap(resources: Resources, id: Int): ImageBitmap {
    @Suppress("DEPRECATION")
    val drawable = resources.getDrawable(id, null)
    // A resource that is not a BitmapDrawable, such as a vector drawable, fails this cast with
    // ClassCastException.
    val bitmap = (drawable as BitmapDrawable).bitmap
    return bitmap.asImageBitmap()
}
