package ui.layout

import android.view.View
import androidx.core.view.doOnNextLayout

/** Runs the action once, after the view's next layout pass. */
fun View.waitForLayout(action: () -> Unit) {
    doOnNextLayout { action() }
}
