package ca.brideria.android.lapressemobile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.admin.log.LogManager
import app.links.LinkOrigin
import jalvero.tordeno.app.admin.AdminActivity
import jalvero.tordeno.app.admin.DebugReceiver
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment
import jalvero.tordeno.app.admin.ui.featureoverride.AdminFeatureOverrideConfigurationFragment
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.profile.screen.ProfileActivity
import jalvero.tordeno.app.startup.new_onboarding.NewOnboardingActivity
import jalvero.tordeno.app.profile.screen.ProfileFragment
import jalvero.tordeno.base.deeplink.SimpleRouteDO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.math.cos
import kotlin.math.sin

/** The admin panel, opened by the twist on the profile, with its feature overrides, its log viewer and its developer switches. */
class AdminTest : AppStartTest() {

    @Test
    fun theTwistOnTheProfileOpensTheAdminPanelItsOverridesAndLogs() {
        val admin = adminPanel()

        // A feature switched off here is off for the app, whatever Remote Config says.
        assertTrue(app.featureFlagChecker.isGameCenterEnabled())
        tap(admin.window.decorView, "Feature overrides")
        assertNotNull(find<AdminFeatureOverrideConfigurationFragment>(admin.supportFragmentManager))
        val title = idleUntil { node(admin.window.decorView, "Game center") }!!
        val off = semanticsNodes(admin.window.decorView).filter { text(it) == "Disabled" && it.boundsInRoot.top > title.boundsInRoot.top }
            .minBy { it.boundsInRoot.top }
        clickable(off).config[SemanticsActions.OnClick].action!!.invoke()
        assertFalse(app.featureFlagChecker.isGameCenterEnabled())

        // The log viewer lists what the app logged, its analytics events among them.
        admin.onBackPressedDispatcher.onBackPressed()
        tap(admin.window.decorView, "Logs")
        assertNotNull(find<AdminLogViewerFragment>(admin.supportFragmentManager))
        assertNotNull(framesUntil { semanticsNodes(laidOut(admin.window.decorView)).firstOrNull { text(it)?.contains("Publishing") == true } })
    }

    @Test
    fun theDeveloperSwitchesOpenTheNewOnboardingAtTheNextStart() {
        // The notification centre and its back end on (the panel's overrides): the onboarding offers their topics.
        preferences().edit().putString("notificationCenterV2Enabled", "enabled").putBoolean("beNotificationEnabled", true).commit()
        val admin = adminPanel()
        listOf("Force onboarding", "New onboarding", "Onboarding turbo mode").forEach { tap(admin.window.decorView, it) }
        // No onboarding seen yet, as on a first start (the panel was reached through homeScreen(), which set it).
        preferences().edit().remove("onboardingDisplayed").commit()

        // The next start: the new onboarding's pages, its login skipped at its password step, its suggested topic confirmed.
        val onboarding = screenAfterStartup() as NewOnboardingActivity
        fun press(label: Int) = framesUntil { semanticsNodes(laidOut(onboarding.window.decorView)).lastOrNull { text(it) == onboarding.getString(label) } }!!
            .let(::clickable).config[SemanticsActions.OnClick].action!!.invoke()
        listOf(R.string.onboarding_page1_login_button, R.string.onboarding_next, R.string.login_email_button).forEach(::press)
        // An address typed leads to the password step, whose toggle offers to show the masked password.
        framesUntil { semanticsNodes(laidOut(onboarding.window.decorView)).firstOrNull { SemanticsActions.SetText in it.config } }!!
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("nouveau@example.com"))
        press(R.string.email_continue)
        assertNotNull(framesUntil { semanticsNodes(laidOut(onboarding.window.decorView)).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(onboarding.getString(R.string.show_password)) } })
        listOf(R.string.skip, R.string.onboarding_notifications_confirm).forEach(::press)
        // The system's permission dialog, allowed: the chosen topics go to the notification centre and the home shell opens.
        val request = framesUntil { shadowOf(onboarding).lastRequestedPermission }!!
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(HomeActivity::class.java.name, framesUntil { shadowOf(app).nextStartedActivity }?.component?.className)
        // Its end is recorded as seen: with the forcing switch off again, the next start opens the home shell.
        tap(admin.window.decorView, "Force onboarding")
        shadowOf(app).clearNextStartedActivities() // the permission dialog's intent, still queued
        assertEquals(HomeActivity::class.java, screenAfterStartup()?.javaClass)
    }

    @Test
    fun theDebugReceiverLogsTheExtrasSentToIt() {
        homeScreen()
        app.sendBroadcast(Intent().setClassName(app, DebugReceiver::class.java.name).putExtra("action", "dump"))
        assertNotNull(idleUntil { LogManager.getInstance()!!.readLogs().firstOrNull { "onReceive:" in it.message && "action=dump" in it.message } })
    }

    /** A device whose locale writes its own digits (Arabic, Egypt): the lines the start logged are read back, not lost. */
    @Test
    @Config(qualifiers = "ar-rEG")
    fun theLogKeepsItsLinesInALocaleWithItsOwnDigits() {
        homeScreen()
        assertNotNull(idleUntil { LogManager.getInstance()!!.readLogs().firstOrNull() })
    }

    /** The admin panel, as a tester opens it: the home shell's profile, twisted. */
    private fun adminPanel(): AdminActivity {
        homeScreen()
        app.navigationDirector.emitDeeplinkNavigation(LinkOrigin.ArticleOrigin, SimpleRouteDO.PROFILE, "newsapp://profile")
        val profile = follow(idleUntil { shadowOf(app).nextStartedActivity }!!)
        assertNotNull(idleUntil { node(profile.window.decorView, "Account") })
        twist(profile.window.decorView, find<ProfileFragment>((profile as ProfileActivity).supportFragmentManager)!!.requireView())
        return follow(idleUntil { shadowOf(app).nextStartedActivity }!!) as AdminActivity
    }

    /** Two fingers on the profile, the second turned half a circle around the first, as the hidden gesture asks. */
    private fun twist(root: View, screen: View) {
        val at = IntArray(2).also(screen::getLocationInWindow)
        val x = at[0] + screen.width / 2f
        val y = at[1] + screen.height / 2f
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, step: Int, fingers: Int): MotionEvent {
            val angle = Math.toRadians(step * 10.0)
            val properties = Array(fingers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coordinates = Array(fingers) {
                MotionEvent.PointerCoords().apply {
                    this.x = if (it == 0) x else x + 150 * cos(angle).toFloat()
                    this.y = if (it == 0) y else y + 150 * sin(angle).toFloat()
                    pressure = 1f
                    size = 1f
                }
            }
            return MotionEvent.obtain(start, start + step * 16L, action, fingers, properties, coordinates, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        }
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        root.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 1))
        root.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or second, 0, 2))
        for (step in 1..18) {
            root.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, step, 2))
            shadowOf(Looper.getMainLooper()).idle()
        }
        root.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or second, 18, 2))
        root.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 18, 1))
    }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun node(root: View, label: String) = semanticsNodes(root).firstOrNull { text(it) == label }

    private fun clickable(label: SemanticsNode) = generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }

    /** Taps the control that shows [label], as a user's tap reaches its click action. */
    private fun tap(root: View, label: String) {
        clickable(idleUntil { node(root, label) }!!).config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { false }
    }
}
