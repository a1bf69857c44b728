package layout

import android.view.View
import androidx.core.view.doOnLayout

object ViewUtils {
    /**
     * Runs the action once the view is laid out (at once when it already is), so sizes and offsets are known.
     */
    fun doAfterLayout(view: View, action: () -> Unit) {
        view.doOnLayout { action() }
    }
}
