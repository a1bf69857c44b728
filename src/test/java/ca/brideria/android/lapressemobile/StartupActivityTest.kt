package ca.brideria.android.lapressemobile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import jalvero.tordeno.app.TordenoApplication
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * StartupActivity as the launcher starts it, with the real TordenoApplication: it routes to
 * onboarding on a first start and to the home shell once onboarding has been shown.
 */
@RunWith(RobolectricTestRunner::class)
class StartupActivityTest {

    private val app = ApplicationProvider.getApplicationContext<TordenoApplication>()

    private fun nextScreenAfterStartup(): String? {
        Robolectric.buildActivity(StartupActivity::class.java).setup()
        // Remote config is fetched on the IO dispatcher before the route is taken on the main one.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun firstStartShowsOnboarding() {
        assertEquals(OnboardingActivity::class.java.name, nextScreenAfterStartup())
    }

    @Test
    fun laterStartGoesHome() {
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("onboardingDisplayed", true).commit()
        assertEquals(HomeActivity::class.java.name, nextScreenAfterStartup())
    }
}
