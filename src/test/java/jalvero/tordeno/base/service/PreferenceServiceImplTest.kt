/*
 * Runs the preference service on a Robolectric application's shared preferences. ThemeManager
 * reads the stored theme when it is built and follows later writes, setting AppCompat's default
 * night mode from each one. A posts-URL observer gets the value held before any write, then each
 * change, until it is disposed.
 */
package jalvero.tordeno.base.service

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.home3.ThemeManager
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceServiceImplTest {
    private val preferences = PreferenceServiceImpl(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun storedThemeSetsNightModeAndFollowsChanges() {
        // commit writes at once, so the theme is stored before ThemeManager is built and reads it.
        preferences.prefs.edit().putString("theme", "dark").commit()
        // Unconfined runs the manager's coroutines on the calling thread, and idling the main
        // looper delivers any posted preference callbacks before the asserts.
        val themeManager = ThemeManager(Dispatchers.Unconfined, preferences)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("dark", themeManager.themeModeFlow.value)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        preferences.prefs.edit().putString("theme", "light").commit()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("light", themeManager.themeModeFlow.value)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun urlObserversGetTheStoredValueThenEachChange() {
        val urls = mutableListOf<String>()
        // The list ends as the URL held before the test and then the staging one: the game URL
        // write does not reach this observer, and the write after dispose is not seen.
        val disposable = preferences.observePostsListUrl { urls += it }
        preferences.setPostsListUrl("https://posts-staging.example")
        preferences.setGameBaseUrl("https://games-staging.example")
        shadowOf(Looper.getMainLooper()).idle()
        disposable.dispose()
        preferences.setPostsListUrl("http://127.0.0.1:8080")
        assertEquals(listOf("https://posts-prod.example", "https://posts-staging.example"), urls)
    }
}
