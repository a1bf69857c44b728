package ca.brideria.android.lapressemobile

import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import jalvero.tordeno.feed.news.NewsFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The start: StartupActivity routes to onboarding on a first start and to the home shell's news feed later. */
class StartupActivityTest : AppStartTest() {

    @Test
    fun firstStartShowsOnboarding() {
        assertEquals(OnboardingActivity::class.java, screenAfterStartup()?.javaClass)
    }

    @Test
    fun laterStartShowsTheNewsFeed() {
        val home = homeScreen()
        assertNotNull(find<NewsFeedFragment>(home.supportFragmentManager))
    }
}
