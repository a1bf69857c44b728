/*
 * Packs a drawable's intrinsic width and height into a Long through l_2.a, uses k_2.b.a() when
 * either is negative, and holds one lazily created main-looper Handler.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.geometry.k_2
import app.geometry.l_2

fun Drawable.getIntrinsicSize(): Long = intrinsicSize
fun mainHandler(): Handler = mainHandler

private val Drawable.intrinsicSize: Long
    /**
     * On the JVM the default getter name and signature would clash with getIntrinsicSize above.
     */
    @JvmName("computeIntrinsicSize")
    get() {
        val width = intrinsicWidth
        val height = intrinsicHeight
        // Android reports -1 for a dimension the drawable lacks, as with a plain color drawable.
        return if (width >= 0 && height >= 0) {
            l_2.a(width, height)
        } else {
            k_2.b.a()
        }
    }

/**
 * Built on first read without locking, and it posts to the main thread whichever thread reads it.
 */
private val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}
