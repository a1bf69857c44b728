package app.bringintoview

import ui.node.a
import app.geometry.g_2
import androidx.compose.runtime.collection.MutableVector

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {
    /**
     * We need to keep track of all the nodes that have been attached so we can properly propagate
     * the bring into view request to every node.
     */
    val nodes = MutableVector(arrayOfNulls<BringIntoViewRequesterNode>(16), 0)

    /**
     * Returns the rect as given, so every node receives the same rect or null.
     */
    private fun passThrough(localRect: g_2?): g_2? {
        return localRect
    }

    override suspend fun bringChildIntoView(localRect: g_2?) {
        // Forward the request to every attached node.
        val children = nodes.a
        // Bounded by nodes.o(), not the array length: the array starts as 16 null slots, and
        // casting a null slot would throw.
        for (index in 0 until nodes.o()) {
            (children[index] as BringIntoViewRequesterNode).a { passThrough(localRect) }
        }
    }
}
