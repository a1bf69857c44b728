/*
 * Checks that SectionStateSaver writes the section filter of one provider's state into a Bundle
 * and restores it into another provider. The target provider keeps its feed type and its open
 * card. sectionHome builds an anonymous mobile home state, with the given section id as its feed
 * filter and one card in the stack. Restoring from an empty Bundle leaves the filter as it is.
 */
package app.section

import android.app.Application
import android.os.Bundle
import app.analytics2.ScreenSection
import dispatch.DeviceType
import jalvero.starship.core.login.model.UserSession
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionStateSaverTest {

    /**
     * Both providers are built from this same state except for the filter, so the filter is the
     * only thing that differs between the source and the target.
     */
    private fun sectionHome(sectionId: String) = ApplicationState.Main.Home {
        setUser(UserSession.Anonymous)
        setOnlineProvider { true }
        setAppVersionProvider { "7.24.0" }
        setNavigationProvider { DeviceType.MOBILE }
        setSessionTagProvider { null }
        feedState {
            setFeedType { ScreenSection.SECTION }
            setFilter { sectionId }
        }
        cardStack {
            add {
                setItemId { "post-1" }
                setOpenMethod { ContextItem.OpenMethod.Default }
                setScrollPosition { 0 }
            }
        }
    }

    @Test
    fun savedSectionComesBackWithTheRestOfTheStateKept() {
        val bundle = Bundle()
        SectionStateSaver(TordenoContextProvider(sectionHome("42"))).saveState(bundle)

        // Starting the target from "-1" means that a filter of "42" can only come from the bundle.
        val provider = TordenoContextProvider(sectionHome("-1"))
        SectionStateSaver(provider).restoreState(bundle)

        val restored = provider.state as ApplicationState.Main.Home
        assertEquals("42", restored.context.filter)
        assertEquals(ScreenSection.SECTION, provider.layoutState)
        assertEquals("post-1", provider.cardItem?.itemId)

        // No saved id leaves the state as it is.
        SectionStateSaver(provider).restoreState(Bundle())
        assertEquals("42", (provider.state as ApplicationState.Main).context.filter)
    }
}
