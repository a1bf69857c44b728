package ca.brideria.android.lapressemobile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager.widget.ViewPager
import jalvero.tordeno.app.home.HomeActivity
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The first start's onboarding: its pages swiped one by one, then its login page skipped into the home shell. */
class OnboardingTest : AppStartTest() {

    @Test
    fun swipedPagesEndInTheHomeShell() {
        val onboarding = screenAfterStartup() as OnboardingActivity
        val pager = onboarding.findViewById<ViewPager>(R.id.onboarding_pager)
        var scrollState = ViewPager.SCROLL_STATE_IDLE
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                scrollState = state
            }
        })
        for (page in 1 until pager.adapter!!.count) {
            // A swipe to the left: the pager's own drag, two thirds of its width.
            pager.beginFakeDrag()
            pager.fakeDragBy(-pager.width * 2 / 3f)
            pager.endFakeDrag()
            // The pager settles in computeScroll, which each drawn frame calls (Robolectric draws none); once idle
            // (a frame later) it puts in the page after, which the next swipe needs, as a finger waits for it.
            assertEquals(page, framesUntil { pager.computeScroll(); pager.currentItem.takeIf { scrollState == ViewPager.SCROLL_STATE_IDLE } })
        }
        // The last page asks for a login; its skip leaves for the home shell.
        val skip = idleUntil {
            semanticsNodes(onboarding.window.decorView).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == onboarding.getString(R.string.cta_login_skip) }
            }?.let { label -> generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        }!!
        skip.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(HomeActivity::class.java.name, idleUntil { shadowOf(app).nextStartedActivity }?.component?.className)
        assertTrue(onboarding.isFinishing)
        // Its end is recorded as seen: the next start opens the home shell.
        assertEquals(HomeActivity::class.java, screenAfterStartup()?.javaClass)
    }
}
