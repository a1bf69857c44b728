/*
 * Saves and restores the selected section id through a Bundle using the context provider's state.
 * saveState writes the filter only when the state is Main and has a filter; restoreState returns
 * early when the key is absent, and otherwise sets that filter, either updating the current Main
 * state or building a new Main.Home.
 */
package app.section

import android.os.Bundle
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ApplicationState.Main
import jalvero.tordeno.base.context.ApplicationState.StateBuilder
import jalvero.tordeno.base.context.TordenoContextProvider

class SectionStateSaver(private val contextProvider: TordenoContextProvider) {

    companion object {
        private const val STATE_SECTION = "STATE_SECTION"
    }

    fun restoreState(bundle: Bundle) {
        val sectionId = bundle.getString(STATE_SECTION) ?: return
        val state = contextProvider.state
        // The builder first carries over the current state and then overrides only the feed
        // filter.
        val update: StateBuilder.() -> Unit = {
            applyPreviousState { state }
            feedState {
                setFilter { sectionId }
            }
        }
        contextProvider.replaceState(
            if (state is Main) {
                ApplicationState.update(state, update)
            } else {
                Main.Home(update)
            }
        )
    }

    fun saveState(bundle: Bundle) {
        (contextProvider.state as? Main)?.context?.filter?.let { sectionId ->
            bundle.putString(STATE_SECTION, sectionId)
        }
    }
}
