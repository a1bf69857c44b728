package app.ui.widget

import android.widget.ImageView

/**
 * Applies the checked drawable state to an image view.
 */
fun ImageView.applyCheckedState(checked: Boolean) {
    // STATE_CHECKED is represented by android.R.attr.state_checked (0x10100A0)
    // When checked, multiply by +1; when unchecked, use -1.
    val STATE_CHECKED = android.R.attr.state_checked
    val direction = if (checked) 1 else -1
    // A negative attribute id in a state set means that state is absent, so this selects the
    // unchecked drawable.
    setImageState(intArrayOf(direction * STATE_CHECKED), true)
}
