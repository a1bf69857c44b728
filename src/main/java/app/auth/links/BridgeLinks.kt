package app.auth.links

import android.net.Uri

/**
 * True when this uri points into the bridge, that is when it starts with the bridge's address.
 */
fun Uri.matchesBridge(bridge: String): Boolean = bridge.isNotEmpty() && toString().startsWith(bridge)
