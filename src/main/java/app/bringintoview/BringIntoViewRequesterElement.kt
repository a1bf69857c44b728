/*
 * Wraps a BringIntoViewRequester: g builds a new BringIntoViewRequesterNode from it and i passes
 * it to an existing node's updateRequester, while equals and hashCode compare only the requester.
 */
package app.bringintoview

import app.renbera.z0_2

internal class BringIntoViewRequesterElement(
    private val requester: BringIntoViewRequester,
) : z0_2<BringIntoViewRequesterNode>() {
    override fun g(): BringIntoViewRequesterNode {
        return BringIntoViewRequesterNode(requester)
    }

    override fun i(node: BringIntoViewRequesterNode) {
        node.updateRequester(requester)
    }

    override fun hashCode(): Int = requester.hashCode()

    override fun equals(other: Any?): Boolean = (this === other) ||
        (other is BringIntoViewRequesterElement && requester == other.requester)
}
