package app.feed.contextual

import ca.brideria.android.lapressemobile.R

/** View ids of the contextual feed toolbar. */
class ContextualFeedViewIds {
    companion object {
        const val TITLE_VIEW = R.id.title_view
    }
}
