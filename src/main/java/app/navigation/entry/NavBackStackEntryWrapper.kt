/*
 * Keeps a NavEntryHolder built either from a live NavEntry, keyed by its destination id, or from a
 * saved Bundle. It exposes the holder's id, route, saved state and arguments, and instantiateEntry
 * later rebuilds a NavEntry from that holder.
 */
package app.navigation.entry

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.logging3.NavContext
import app.logging3.NavEntryHolder

class NavBackStackEntryWrapper {
    private val delegate: NavEntryHolder

    constructor(entry: NavEntry) {
        delegate = NavEntryHolder(entry, entry.destination.id)
    }

    constructor(state: Bundle) {
        // The class loader is set before the bundle is handed to the holder, so values inside it
        // resolve against this class's loader.
        state.classLoader = NavBackStackEntryWrapper::class.java.classLoader
        delegate = NavEntryHolder(state)
    }

    val destinationId: Int
        get() = delegate.destinationId

    val route: String?
        get() = delegate.route

    val savedState: Bundle?
        get() = delegate.savedState

    val arguments: Bundle?
        get() = delegate.arguments

    fun instantiateEntry(
        context: NavContext,
        destination: NavDestination,
        hostLifecycleState: Lifecycle.State,
        hostOptions: NavHostOptions?
    ): NavEntry {
        // Arguments get the context's class loader before instantiation. When there are no
        // arguments, null is passed on instead.
        val args = arguments?.let { withClassLoader(it, context) }
        return delegate.instantiate(context, destination, args, hostLifecycleState, hostOptions)
    }

    fun withClassLoader(args: Bundle, context: NavContext): Bundle {
        args.classLoader = context.context?.classLoader
        return args
    }
}
