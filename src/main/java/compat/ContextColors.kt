package compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Resource lookups that follow the context's theme: a colour resource comes back as a plain
 * colour drawable, null when the id is unknown.
 */
object ContextColors {
    fun getDrawable(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
