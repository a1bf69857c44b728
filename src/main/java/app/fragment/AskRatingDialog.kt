/*
 * Shows the first rating question. "Yes" opens the store-redirect dialog and "no" opens the
 * comment dialog. Each button dismisses this dialog after opening the next one. Cancelling resets
 * the rating stats.
 */
package app.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ca.brideria.android.lapressemobile.R
import jalvero.tordeno.base.service.PreferenceServiceImpl
import java.lang.ref.WeakReference

/**
 * AppRating dialog fragment. Handles ask option (first asked for app rating)
 */
internal class AskRatingDialog : BaseRatingDialog() {
    override val layoutResId: Int
    /**
     * This must be assigned before the dialog is cancelled, or onCancel fails when it reads the
     * property.
     */
    lateinit var preferenceService: PreferenceServiceImpl

    init {
        layoutResId = R.layout.ratingdialog_askrating
    }

    /**
     * The tag is one that AskRatingDialogLauncher checks, so no new ask dialog opens while the
     * redirect dialog exists.
     */
    private fun onYesClicked(view: View?) {
        activity?.also {
            val activityRef = WeakReference(it).get()
            if (activityRef != null) {
                val redirectDialog = RatingRedirectDialog()
                DialogHelper.showDialog(activityRef, redirectDialog, "RedirectToStoreDialogFragment")
            }
        }
        dismiss()
    }

    /**
     * The comment dialog is shown under a tag the launcher checks, for the same reason.
     */
    private fun onNoClicked(view: View?) {
        activity?.also {
            val activityRef = WeakReference(it).get()
            if (activityRef != null) {
                val dialog = RatingCommentDialog()
                DialogHelper.showDialog(activityRef, dialog, "AskCommentDialogFragment")
            }
        }
        dismiss()
    }

    /**
     * onCancel runs for back presses or outside taps, not for the dismiss() calls in the button
     * handlers. Only cancelling resets the stats here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        preferenceService.resetRatingStats()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.rating_askrating_yes).setOnClickListener { v -> onYesClicked(v) }
        view.findViewById<View>(R.id.rating_askrating_no).setOnClickListener { v -> onNoClicked(v) }
    }

    companion object
}
