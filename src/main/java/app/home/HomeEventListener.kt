/*
 * Receives home screen events and user actions for HomeActivity and passes each to a collaborator.
 * A bookmark that needs login shows the login popup. Shares go to ShareController, and the two
 * search openers go to their navigation controllers. The settings action opens the system details
 * screen for this app, and bookmark removed or clicked events are accepted but ignored.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import logging.Logger
import app.login.popup.BookmarkLoginPopupFragment
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.base.BookmarkAddedRequiringLoggin
import jalvero.tordeno.base.BookmarkClicked
import jalvero.tordeno.base.BookmarkRemoved
import jalvero.tordeno.base.ShareClicked
import app.sharing.ShareController

class HomeEventListener(
    private val homeActivity: HomeActivity,
    private val shareController: ShareController,
    private val articleSearchNavigationController: ArticleSearchNavigationController,
    private val subsectionSearchNavigationController: SubsectionSearchNavigationController
) {

    @Suppress("UNUSED_PARAMETER")
    fun onBookmarkAddedRequiringLoggin(event: BookmarkAddedRequiringLoggin) {
        // The event is only logged; the popup is shown with the activity as its host.
        Logger.info("received onBookmarkAddedRequiringLoggin event $event")
        BookmarkLoginPopupFragment.showIfNotShown(homeActivity)
    }

    /**
     * Both handlers below are empty, so these events cause no action here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onBookmarkRemoved(event: BookmarkRemoved) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun onBookmarkClicked(event: BookmarkClicked) {
    }

    fun onShareClicked(event: ShareClicked) {
        shareController.share(event.sharingModel)
    }

    fun openArticleSearch() {
        articleSearchNavigationController.navigate()
    }

    fun openSubsectionSearch() {
        subsectionSearchNavigationController.navigate()
    }

    fun openAppSettings() {
        // The "package:" URI names this app, telling the settings screen which app's details to
        // open.
        val uri = Uri.parse("package:${homeActivity.packageName}")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        // Launched from the home activity, so the settings screen opens on top of the home screen.
        homeActivity.startActivity(intent)
    }
}
