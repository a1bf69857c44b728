package ca.brideria.android.lapressemobile

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di2.AppComponent
import app.links.LinkOrigin
import app.support.LoginCore
import com.google.firebase.auth.FirebaseAuth
import jalvero.starship.core.login.main.LoginActivity
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.app.profile.subscreen.advertiser.AdvertiserFragment
import jalvero.tordeno.app.profile.subscreen.settings.SettingsFragment
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The profile (reached by a profile link): its settings' theme, news alerts, video autoplay, advertiser and consent rows, the licences list, the account
 * deletion request, and its about, FAQ and rating links.
 */
class ProfileTest : AppStartTest() {

    @Test
    fun settingsSwitchTheAppToTheDarkTheme() {
        val profile = profileScreen()
        tap(profile, "Settings")
        assertNotNull(find<SettingsFragment>(profile.supportFragmentManager))
        // The switch recreates the home and profile screens in the dark theme.
        tap(profile, "Dark")
        assertEquals(
            AppCompatDelegate.MODE_NIGHT_YES,
            idleUntil { AppCompatDelegate.getDefaultNightMode().takeIf { it == AppCompatDelegate.MODE_NIGHT_YES } },
        )
    }

    @Test
    fun settingsVideoAutoplaySwitchStopsTheVideosAutoplay() {
        val profile = profileScreen()
        tap(profile, "Settings")
        val preferences = (app.applicationComponent() as AppComponent).preferenceService
        assertTrue(preferences.videoAutoPlayEnabledValue)
        tap(profile, app.getString(R.string.settings_videoAutoplay))
        // What the feed's autoplay scroll listener and a story's video modules read.
        assertFalse(preferences.videoAutoPlayEnabledValue)
    }

    /** The settings' "News alerts" switch, turned off, stays off when the home screen is created again at the next start. */
    @Test
    fun settingsNewsAlertsSwitchStaysOffAtTheNextStart() {
        val profile = profileScreen()
        tap(profile, "Settings")
        val preferences = (app.applicationComponent() as AppComponent).preferenceService
        assertTrue(preferences.isNotificationsEnabled())
        tap(profile, app.getString(R.string.notification_channel_common_name))
        assertFalse(preferences.isNotificationsEnabled())
        homeScreen()
        assertFalse(preferences.isNotificationsEnabled())
    }

    @Test
    fun settingsAdvertiserForcesTheStartUpAd() {
        val profile = profileScreen()
        tap(profile, "Settings")
        tap(profile, app.getString(R.string.settings_ad_title))
        assertNotNull(find<AdvertiserFragment>(profile.supportFragmentManager))
        // The start-up ad's block: its display mode forced on ("Activé") and its ad unit typed.
        val nodes = semanticsNodes(profile.window.decorView)
        val activated = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Activé" } }
        nodes.drop(activated).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val fields = semanticsNodes(profile.window.decorView).filter { SemanticsActions.SetText in it.config }
        fields[1].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("/1234/news/forced"))
        idleUntil { false }
        tap(profile, app.getString(R.string.advertiser_save_ad_unit))
        // What StartupAdDisplayUseCase and NativeAdServiceImpl's request read.
        val preferences = (app.applicationComponent() as AppComponent).preferenceService
        assertEquals("activated", preferences.startupAdDisplayMode2)
        assertEquals("/1234/news/forced", preferences.getStartupAdForceAdUnit())
    }

    /** Resumed, the profile shows no network progress bar over its screen. */
    @Test
    fun theResumedProfileShowsNoNetworkProgress() {
        val profile = profileScreen()
        assertNull(framesUntil { profile.findViewById<View>(R.id.network_progress).takeIf { it.visibility == View.VISIBLE } })
    }

    @Test
    fun licencesListTheAppsLibraries() {
        val profile = profileScreen()
        tap(profile, "Licences")
        val licences = follow(idleUntil { shadowOf(app).nextStartedActivity }!!)
        val json = JSONObject(app.resources.openRawResource(R.raw.aboutlibraries).reader().readText()).getJSONArray("libraries")
        val names = (0 until json.length()).map { json.getJSONObject(it).getString("name") }.toSet()
        // The list composes its rows once laid out (Robolectric draws no frame).
        assertNotNull(idleUntil { texts(laidOut(licences.window.decorView)).firstOrNull { it in names } })
    }

    @Test
    fun accountDeletionAsksForASupportTicket() {
        signIn("abonne@example.com")
        val profile = profileScreen()
        LoginCore.resultBus.emitLoginEvent()
        tap(profile, "Delete my account")
        val dialog = idleUntil { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    @Test
    fun aboutFaqAndRatingOpenTheirPages() {
        val profile = profileScreen()
        remoteConfig("settings_about_url" to "https://news.example/about", "url_configurations" to """{"home":"https://news.example/faq","technicalIssue":"","newsletter":""}""")
        val opened = listOf(R.string.profile_about, R.string.profile_faq, R.string.profile_rateapp).map { label ->
            tap(profile, app.getString(label))
            idleUntil { shadowOf(app).nextStartedActivity }?.dataString
        }
        assertEquals(listOf("https://news.example/about", "https://news.example/faq", "https://play.google.com/store/apps/details?id=${app.packageName}"), opened)
    }

    /** Native graphics: the login's success animation waits for a shown window (see LoginTest). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun settingsConsentRowAsksForTheConsentPreferencesAfterALogin() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("consent@example.com", "Secret12")
        FirebaseAuth.getInstance().signOut()
        val profile = profileScreen()
        LoginCore.injectionLibrary.signOut()
        // The consent flag as a fetch activates it in the session, after the home screen's start.
        remoteConfig("enable_consent_law_25" to "true")
        // The profile's log-in button opens the login screens, on which the reader logs in.
        clickable(profile.window.decorView) { it.config.getOrNull(SemanticsProperties.TestTag) == "profile_account_login_cta" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val login = passwordStep(follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as LoginActivity, "consent@example.com")
        idleUntil { login.findViewById<EditText>(R.id.loginConnectPasswordEntry) }!!.setText("Secret12")
        continueOn(login, "PasswordFragment")
        assertNotNull(framesUntil { login.isFinishing.takeIf { it } })
        backTo(profile)
        tap(profile, "Settings")
        tap(profile, app.getString(R.string.settings_consent_button_text))
        // The login's LoginFinished initialised the Didomi stand-in (the consent SDK is not rebuilt), which shows no preferences screen and says so.
        assertTrue(ShadowLog.getLogsForTag("Didomi").any { it.msg == "no consent preferences in this build" })
    }

    /** The home shell, then the profile as a profile link (route "profile") opens it. */
    private fun profileScreen(): ProfileActivity {
        homeScreen()
        app.navigationDirector.emitDeeplinkNavigation(LinkOrigin.ArticleOrigin, SimpleRouteDO.PROFILE, "newsapp://profile")
        val profile = follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as ProfileActivity
        assertNotNull(idleUntil { texts(profile.window.decorView).firstOrNull { it == "Account" } })
        return profile
    }

    private fun texts(root: View) =
        semanticsNodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Taps the control that shows [text], as a user's tap reaches its click action. */
    private fun tap(activity: ProfileActivity, text: String) {
        val control = idleUntil {
            semanticsNodes(activity.window.decorView)
                .filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                .firstNotNullOfOrNull { label -> generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        }!!
        control.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { false }
    }
}
