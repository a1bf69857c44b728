/*
 * Keeps this node in the nodes list of the BringIntoViewRequesterImpl it holds: updateRequester
 * calls nodes.s on the old requester and nodes.b on the new one, t2 repeats that for the current
 * requester, and u2 calls just nodes.s.
 */
package app.bringintoview

import androidx.compose.ui.Modifier

internal class BringIntoViewRequesterNode(
    private var requester: BringIntoViewRequester,
) : Modifier.c_2() {
    private val shouldAutoInvalidate: Boolean = false

    private fun detachFromRequester() {
        if (requester is BringIntoViewRequesterImpl) {
            (requester as BringIntoViewRequesterImpl).nodes.s(this)
        }
    }

    fun updateRequester(requester: BringIntoViewRequester) {
        // This reads the field before the assignment below, so it reaches the previous requester,
        // not the new one.
        detachFromRequester()

        if (requester is BringIntoViewRequesterImpl) {
            requester.nodes.b(this)
        }

        this.requester = requester
    }

    override fun o2(): Boolean = shouldAutoInvalidate

    override fun t2() {
        updateRequester(requester)
    }

    override fun u2() {
        detachFromRequester()
    }
}
