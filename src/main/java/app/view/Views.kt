package app.view

import android.view.View
import androidx.core.view.doOnNextLayout

/** Runs the action after the view's next layout pass. */
fun View.postOnLayout(action: () -> Unit) {
    doOnNextLayout { action() }
}
