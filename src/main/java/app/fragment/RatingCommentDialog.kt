/*
 * Asks a user who did not like the app to report a problem. "OK" opens the remote-configured
 * technical-issue URL in a browser. "Not now" and cancelling only close the dialog. Every path
 * resets the rating stats first, including the OK button, which also dismisses.
 */
package app.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import browser.OpenWebBrowserHelper
import ca.brideria.android.lapressemobile.R
import app.links.LinkOrigin
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

/**
 * AppRating dialog fragment. Handles comment option (asked when user didn't like the app)
 */
class RatingCommentDialog : BaseRatingDialog() {
    override val layoutResId: Int
    lateinit var preferenceService: PreferenceServiceImpl
    lateinit var remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper
    lateinit var openWebBrowserHelper: OpenWebBrowserHelper

    init {
        layoutResId = R.layout.ratingdialog_comment
    }

    /**
     * Stats are reset before the browser opens, then the dialog dismisses itself.
     */
    private fun onOkClicked(view: View?) {
        preferenceService.resetRatingStats()
        openWebBrowserHelper.openUrl(LinkOrigin.ProfileOrigin, remoteConfigurationValuesHelper.urlConfiguration.technicalIssue)
        dismiss()
    }

    private fun onNotNowClicked(view: View?) {
        preferenceService.resetRatingStats()
        dismiss()
    }

    /**
     * Cancelling resets the stats too, so back or an outside tap ends this step like "Not now".
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        preferenceService.resetRatingStats()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.rating_comment_ok).setOnClickListener { v -> onOkClicked(v) }
        view.findViewById<View>(R.id.rating_comment_not_now).setOnClickListener { v -> onNotNowClicked(v) }
    }

    companion object
}
