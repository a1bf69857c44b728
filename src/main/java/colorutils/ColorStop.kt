package colorutils

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Reads a colour from the context's theme: a colour attribute given as a colour resource or as a
 * plain colour value.
 */
object ColorStop {
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
