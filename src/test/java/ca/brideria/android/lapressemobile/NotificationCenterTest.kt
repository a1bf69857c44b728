package ca.brideria.android.lapressemobile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.links.LinkOrigin
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCategoryFragment
import jalvero.tordeno.app.profile.subscreen.notifications.NotificationCenterFragment
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * The notification centre, opened from the profile, lists the stand-in's topics by category and subscribes one;
 * the start registers the device on the stand-in's notifCenter API.
 */
class NotificationCenterTest : AppStartTest() {

    @Test
    fun aTopicOfACategoryIsSubscribedFromTheNotificationCentre() {
        // The app's overrides of the two remote flags (the admin panel's): the notification centre and its back end on.
        preferences().edit().putString("notificationCenterV2Enabled", "enabled").putBoolean("beNotificationEnabled", true).commit()
        homeScreen()
        app.navigationDirector.emitDeeplinkNavigation(LinkOrigin.ArticleOrigin, SimpleRouteDO.PROFILE, "newsapp://profile")
        val profile = follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as ProfileActivity
        tap(profile) { it.text == "Notifications" }
        assertNotNull(find<NotificationCenterFragment>(profile.supportFragmentManager))

        // The category's row opens its topics; the switch of one that is off subscribes it.
        tap(profile) { it.text == "Culture" }
        assertNotNull(find<NotificationCategoryFragment>(profile.supportFragmentManager))
        tap(profile) { it.text == "Arts" }
        assertNotNull(idleUntil { node(profile) { it.text == "Arts" }?.let { row -> row.switchState() == ToggleableState.On } })
    }

    @Test
    fun theStartRegistersTheDeviceOnTheNotificationCentre() {
        // The notification centre's back end on (the admin panel's override): the home screen's start registers the device.
        preferences().edit().putBoolean("beNotificationEnabled", true).commit()
        homeScreen()
        val device = idleUntil { preferences().getString("beNotificationId", "")?.takeIf { it.isNotEmpty() } }!!
        // The stand-in knows the device by the id it gave.
        val subscriptions = URL("${preferences().getString("postsListUrl", "")}notifCenter/devices/$device/subscriptions").openConnection() as HttpURLConnection
        assertEquals(200, subscriptions.responseCode)
    }

    private val SemanticsNode.text get() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun node(profile: ProfileActivity, matches: (SemanticsNode) -> Boolean) =
        semanticsNodes(profile.window.decorView).firstOrNull(matches)

    private fun SemanticsNode.switchState(): ToggleableState? =
        generateSequence(this) { it.parent }.firstNotNullOfOrNull { row -> allNodes(row).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) } }

    private fun tap(profile: ProfileActivity, matches: (SemanticsNode) -> Boolean) {
        idleUntil {
            semanticsNodes(profile.window.decorView).filter(matches)
                .firstNotNullOfOrNull { label -> generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        }!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { false }
    }
}
