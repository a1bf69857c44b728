/*
 * Handles two user actions: opening a remotely configured URL in a browser, and asking the app
 * event bus to reopen section search.
 */
package app.subsearch

import browser.OpenWebBrowserHelper
import app.links.LinkOrigin
import app.menu.section.FavoriteSectionContract
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper

class HelpPageLauncher(
    private val navigationDirector: AppEventBus,
    private val remoteConfigs: RemoteConfigurationValuesHelper,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
) : FavoriteSectionContract {
    fun openHelpPage() {
        // The URL is read from remote configuration on every call, not captured at construction.
        openWebBrowserHelper.openUrl(LinkOrigin.MenuOrigin, remoteConfigs.sectionDonationUrl)
    }

    fun goBack() {
        navigationDirector.requestSectionSearchOpen()
    }
}
