package ca.brideria.android.lapressemobile

import android.view.View
import android.webkit.WebView
import app.di2.AppComponent
import app.killswitch.SwitchInfoFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The kill switch: a switch that Remote Config delivers shows its page over the home screen; a standard one closes. */
class KillSwitchTest : AppStartTest() {

    @Test
    fun aSwitchFromRemoteConfigShowsItsPageOverTheHomeScreen() {
        val home = homeScreen()
        // What an activated fetch from Remote Config's servers would hold, and the event the app sends after it
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("remote_switch_config" to """{"type":"standard","url":"https://status.news.example/"}"""))
        idleUntil { config.getString("remote_switch_config").takeIf { it.isNotEmpty() } }
        (app.applicationComponent() as AppComponent).navigationDirector.emitRemoteConfigChanged()

        val page = idleUntil { find<SwitchInfoFragment>(home.supportFragmentManager)?.takeIf { it.view != null } }
        assertNotNull(page)
        val webView = page!!.requireView().findViewById<WebView>(R.id.killSwitch_closeableWebView)
        assertEquals("https://status.news.example/", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.switch_container).visibility)

        page.requireView().findViewById<View>(R.id.killSwitch_closeButton).performClick()
        assertEquals(View.GONE, home.findViewById<View>(R.id.switch_container).visibility)
    }
}
