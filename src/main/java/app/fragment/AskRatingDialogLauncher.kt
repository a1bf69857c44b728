/*
 * Opens the ask-rating dialog in the host activity's fragment manager, unless a dialog from the
 * rating flow is already there.
 */
package app.fragment

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * Helps showing the app rating dialog in the host activity
 */

class AskRatingDialogLauncher(activity: FragmentActivity) {

    private val activity: FragmentActivity

    init {
        this.activity = activity
    }

    fun showAskRatingDialog() {
        val fragmentManager = WeakReference(activity.supportFragmentManager).get()
        // All three tags used by the rating flow are checked. The ask dialog is added only when
        // none of them is present, which keeps two flow dialogs from stacking.
        if (fragmentManager != null && fragmentManager.findFragmentByTag("RedirectToStoreDialogFragment") == null
            && fragmentManager.findFragmentByTag("AskCommentDialogFragment") == null
            && fragmentManager.findFragmentByTag("AskRatingDialogFragment") == null
        ) {
            AskRatingDialog().show(fragmentManager, "AskRatingDialogFragment")
        }
    }
}
