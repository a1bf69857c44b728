/*
 * A non-cancelable dialog fragment that inflates a layout on a transparent window and closes only
 * when its navigation button is tapped. showIfNotShown looks the fragment up by a fixed tag, so
 * repeated calls while one copy is attached add no second dialog.
 */
package signin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics2.LayoutIds
import app.analytics2.ViewIds

class AlreadyLoggedInDialog : DialogFragment() {
    private fun onDismissClick(v: View) {
        dismiss()
    }

    fun showIfNotShown(activity: FragmentActivity) = activity.run {
        val fm = supportFragmentManager
        // A fragment already registered under TAG means a dialog is present, so nothing is shown.
        if (fm.findFragmentByTag(TAG) == null)
            show(fm, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.screenLayoutId, container, false)
        // The transparent window background lets the inflated layout's own shape and colours show
        // through.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.findViewById<View>(ViewIds.navigationButtonId).setOnClickListener(::onDismissClick)
        return view
    }

    override fun onStart() {
        super.onStart()
        // With isCancelable false, back presses and taps outside do not dismiss the dialog, so the
        // navigation button is the only way to close it.
        isCancelable = false
    }

    companion object {
        private const val TAG = "arleady_logged_in_dialog_fragment"
    }
}
