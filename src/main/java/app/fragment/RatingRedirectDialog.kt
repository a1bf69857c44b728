/*
 * Shows a prompt that sends the user to the store to rate the app. OK records that the rating
 * dialog was shown and opens the store, while "not now" or cancelling resets the rating stats
 * through the injected preference service.
 */
package app.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ca.brideria.android.lapressemobile.R
import app.links.LinkOrigin
import playstore.PlayStoreHelper
import jalvero.tordeno.base.service.PreferenceServiceImpl
import javax.inject.Inject

class RatingRedirectDialog : BaseRatingDialog() {
    @Inject lateinit var preferenceService: PreferenceServiceImpl
    @Inject lateinit var playStoreHelper: PlayStoreHelper

    override val layoutResId = R.layout.ratingdialog_redirect

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(view) {
            findViewById<View>(R.id.rating_redirect_ok).setOnClickListener { onOkClicked(it) }
            findViewById<View>(R.id.rating_redirect_not_now).setOnClickListener { onNotNowClicked(it) }
        }
    }

    /**
     * A back press or outside tap is treated like "not now", so the rating stats are reset here
     * too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        preferenceService.resetRatingStats()
    }

    private fun onOkClicked(view: View) {
        // Only the OK path sets this flag; the other two paths reset the stats instead.
        preferenceService.isAppRatingDialogShown = true
        playStoreHelper.openStore(LinkOrigin.ProfileOrigin)
        dismiss()
    }

    private fun onNotNowClicked(view: View) {
        preferenceService.resetRatingStats()
        dismiss()
    }

    companion object
}
