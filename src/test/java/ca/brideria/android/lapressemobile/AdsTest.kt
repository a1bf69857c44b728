package ca.brideria.android.lapressemobile

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.di2.AppComponent
import app.splash.SplashView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Ads on the ads stand-in, which fills no request (stubs/com/google/android/gms/ads): the start-up ad, turned on by
 * Remote Config's fullscreen_ad_configuration, is asked of NativeAdServiceImpl at the start and by the home shell
 * on a return to the foreground after a session; no ad comes, and the home shell shows.
 */
class AdsTest : AppStartTest() {

    @Test
    fun theStartUpAdWithNoFillLeavesTheHomeShellShown() {
        // What an activated fetch from Remote Config would hold: the start-up ad on, in its full-screen format (set once
        // the application has set its in-app defaults).
        val component = app.applicationComponent() as AppComponent
        remoteConfig("fullscreen_ad_configuration" to """{"enabled":true,"adUnit":"/1234/news/startup","displayTimeout":3,"requestTimeout":2000,"activeFormats":{"11223344":"fullscreen"}}""")

        // The start asks for the ad, and with no fill goes on to the home shell.
        val home = homeScreen()
        val asked = component.preferenceService.lastStartupAdRequest
        assertNotNull(asked)

        // Back in the foreground once the session's five minutes are over: the home shell covers its content and
        // asks again; with no fill the cover goes and the home shell shows.
        component.preferenceService.lastStartupAdRequest = asked!!.minusMinutes(10)
        component.navigationDirector.emitAppMovedToForeground()
        assertNotNull(framesUntil { component.preferenceService.lastStartupAdRequest?.takeIf { it.isAfter(asked.minusMinutes(1)) } })
        val content = home.findViewById<ViewGroup>(android.R.id.content)
        assertNotNull(framesUntil { content.children.none { it is SplashView }.takeIf { it } })
        assertTrue(home.findViewById<View>(R.id.navigation_space_games).isShown)
    }
}
