package ca.brideria.android.lapressemobile

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: StartupActivity routes to onboarding on a first start and to the home shell's news feed later.
 * A picture of each screen it reaches is saved under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartupActivityTest : AppStartTest() {

    @Test
    fun firstStartShowsOnboarding() {
        val screen = screenAfterStartup()
        assertEquals(OnboardingActivity::class.java, screen?.javaClass)
        picture(screen!!, "onboarding")
    }

    @Test
    fun laterStartShowsTheNewsFeed() {
        val home = homeScreen()
        assertNotNull(find<NewsFeedFragment>(home.supportFragmentManager))
        picture(home, "home")
    }

    private fun picture(screen: Activity, name: String) {
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
