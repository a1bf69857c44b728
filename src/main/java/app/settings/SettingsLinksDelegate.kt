/*
 * Opens the settings screen's external links, each tagged with the profile origin. Some URLs are
 * looked up in remote config by key, and others are read from fields of the remote configuration
 * values helper. The rating link goes to the Play Store helper.
 */
package app.settings

import app.links.LinkOrigin
import browser.OpenWebBrowserHelper
import jalvero.tordeno.base.service.RemoteConfigSource
import jalvero.tordeno.base.service.RemoteConfigurationValuesHelper
import playstore.PlayStoreHelper

class SettingsLinksDelegate(
    private val playStoreHelper: PlayStoreHelper,
    private val openWebBrowserHelper: OpenWebBrowserHelper,
    private val remoteConfig: RemoteConfigSource,
    private val remoteConfigurationValuesHelper: RemoteConfigurationValuesHelper,
) {

    /**
     * A blank value, empty or whitespace only, becomes null, so no browser call is made for an
     * unset key.
     */
    private fun openUrlFromConfig(key: String) {
        remoteConfig
            .getString(key)
            .ifBlank { null }
            ?.let { openWebBrowserHelper.openUrl(LinkOrigin.ProfileOrigin, it) }
    }

    fun openAbout() = openUrlFromConfig("settings_about_url")

    /**
     * These helper URLs are passed on with no blank check.
     */
    fun openTechnicalIssue() = openWebBrowserHelper.openUrl(LinkOrigin.ProfileOrigin, remoteConfigurationValuesHelper.urlConfiguration.technicalIssue)

    fun openFeedback() = openWebBrowserHelper.openUrl(LinkOrigin.ProfileOrigin, remoteConfigurationValuesHelper.settingsDonationsUrl)

    fun openHome() = openWebBrowserHelper.openUrl(LinkOrigin.ProfileOrigin, remoteConfigurationValuesHelper.urlConfiguration.home)

    fun openNewsletter() = openWebBrowserHelper.openUrl(LinkOrigin.ProfileOrigin, remoteConfigurationValuesHelper.urlConfiguration.newsletter)

    fun openDataManagement() = openUrlFromConfig("personal_data_management_url")

    fun openPrivacyPolicy() = openUrlFromConfig("settings_privacy_policy_url")

    fun openPlayStore() = playStoreHelper.openStore(LinkOrigin.ProfileOrigin)
}
