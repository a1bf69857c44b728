package app.font

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource as a Typeface; the system default stands in for one that cannot load. */
object FontLoader {
    fun load(context: Context, @FontRes fontResId: Int): Typeface =
        ResourcesCompat.getFont(context, fontResId) ?: Typeface.DEFAULT
}
