package app.viewlisteners

import ca.brideria.android.lapressemobile.R

/**
 * View tag keys: the listener holder kept on a view, and its detached flag.
 */
internal object ViewListenerTags {
    val listenerHolderTagId: Int = R.id.view_listener_holder
    val flagTagId: Int = R.id.view_listener_flag
}
