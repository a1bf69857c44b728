/*
 * Shows the soft keyboard for a given view.
 */
package keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    /**
     * Focuses [view] and shows the soft keyboard for it.
     */
    fun showKeyboard(activity: Activity, view: View) {
        // Focus comes first, since the input method serves the focused view.
        view.requestFocus()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may decline, so the keyboard is not sure to
        // appear.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
