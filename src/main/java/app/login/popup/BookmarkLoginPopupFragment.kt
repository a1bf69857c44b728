/*
 * Shows a login prompt dialog after a bookmark is added, and turns the user's choice into either a
 * login request on the app event bus or a plain dismissal. The companion's showIfNotShown checks
 * the fragment manager for its fixed tag and adds a new dialog only when nothing is registered
 * under that tag, so repeated calls while one is showing do nothing. Each of the three click paths
 * ends in dismiss(). Only the connect button also emits a login start, tagged with the bookmark
 * entry source.
 */
package app.login.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import ca.brideria.android.lapressemobile.R
import javax.inject.Inject
import androidx.transition.Fade
import jalvero.tordeno.base.AppEventBus
import signin.ui.EntrySource
import dagger.android.support.DaggerDialogFragment

/*
--------------------------------------
Prompts the user to log in after he adds a first article to his bookmarks.

The prompt is not shown again while it is already displayed.
--------------------------------------
 */
class BookmarkLoginPopupFragment : DaggerDialogFragment() {

    companion object {
        fun showIfNotShown(activity: FragmentActivity) {
            // The same tag is used for the lookup and for show(), which is what lets the duplicate
            // check find an instance that is already shown.
            val TAG = "OnCreateBookmarkShowLoginPopupFragment"

            if (activity.supportFragmentManager.findFragmentByTag(TAG) != null) {
                return // Not needed if already shown
            }

            val fragment = BookmarkLoginPopupFragment()
            fragment.show(activity.supportFragmentManager, TAG)
        }
    }

    @Inject
    lateinit var navigationDirector: AppEventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("First bookmark added, will show login popup")
        super.onCreate(savedInstanceState)

        // The dialog fades out when the fragment is removed.
        exitTransition = Fade()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background drops the dialog's default frame, so only the inflated
        // layout is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_oncreatebookmarkshowlogin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.connect_button).setOnClickListener { onConnectButtonClicked(it) }
        view.findViewById<View>(R.id.not_now).setOnClickListener { onNotNowClicked(it) }
        view.setOnClickListener { onPopupDismissed(it) } // Click non-handled anywhere on the popup will dismiss it
    }

    private fun onConnectButtonClicked(view: View) {
        Timber.i("Will now navigate to the Login screen")
        navigateToBookmarks()
        dismiss()
    }

    private fun onNotNowClicked(view: View) {
        Timber.i("Clicked on Not Now")
        dismiss()
    }

    private fun onPopupDismissed(view: View) {
        Timber.i("Dismissed the login popup")
        dismiss()
    }

    private fun navigateToBookmarks() {
        // The bus is injected through the Dagger base class, so it is set before any click can
        // reach this call.
        navigationDirector.emitStartLogin(EntrySource.BOOKMARK)
    }
}
