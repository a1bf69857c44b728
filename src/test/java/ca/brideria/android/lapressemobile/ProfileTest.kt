package ca.brideria.android.lapressemobile

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.links.LinkOrigin
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.app.profile.subscreen.settings.SettingsFragment
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The profile (reached by a profile link) and its settings' theme switch. */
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

    /**
     * The night mode is process-wide and outlives the test's app: later tests start in the light theme again,
     * as a new start of the app does (an app start that changes it recreates every screen still held).
     */
    @After
    fun lightThemeAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        idleUntil { false }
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
