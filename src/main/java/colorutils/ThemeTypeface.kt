package colorutils

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/**
 * Reads the font a theme attribute names: null when the attribute names no font resource (a
 * colour, say), and the toolbar then keeps its own font.
 */
object ThemeTypeface {
    fun resolveColor(context: Context, attr: Int): Typeface? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.resourceId == 0) return null
        if (context.resources.getResourceTypeName(value.resourceId) != "font") return null
        return ResourcesCompat.getFont(context, value.resourceId)
    }
}
