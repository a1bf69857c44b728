/*
 * Walks up the modifier-node tree from this node to find the nearest node that is an AncestorNode,
 * then asks it to bring this node's layout into view. The search goes layout node by layout node,
 * skipping any whose aggregated child kind set lacks the bit in interestNodeMask. Inside each
 * layout node it scans nodes from the tail toward the head, opening delegating nodes to test their
 * delegates. The rectangle handed over comes from fallbackRect when that gives one, otherwise from
 * this node's own size at the origin while its coordinates are attached.
 */
package ui.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.toSize

/**
 * Returns without effect when this node is detached or when no AncestorNode is found.
 */
suspend fun DelegatableNode.visitAncestors(
    fallbackRect: (() -> Rect?)? = null,
) {
    if (!node.isAttached) return

    // Kind mask of the ancestor nodes searched for
    val interestNodeMask = 524288
    check(node.isAttached) { "visitAncestors called on an unattached node" }

    // Starts at the modifier parent, so this node itself is never tested.
    var currentChild = node.parent
    var nearestAncestor: LayoutNode? = requireLayoutNode()

    var ancestorNode: Modifier.Node? = null
    search@ while (nearestAncestor != null) {
        // The head's aggregateChildKindSet covers every node of this layout node, so a clear bit
        // lets the whole layout node be skipped.
        if (nearestAncestor.nodes.head.aggregateChildKindSet
            and interestNodeMask != 0
        ) {
            while (currentChild != null) {
                if (currentChild.kindSet
                    and interestNodeMask != 0
                ) {
                    // Depth-first scan of t and its delegates. mutableVector holds pending nodes
                    // when a delegating node has more than one matching delegate.
                    var t: Modifier.Node? = currentChild
                    var mutableVector: MutableVector<Modifier.Node>? =
                        null
                    while (t != null) {
                        if (t is AncestorNode) {
                            ancestorNode = t
                            break@search
                        }
                        if (t.kindSet
                            and interestNodeMask != 0
                        ) {
                            if (t is DelegatingNode) {
                                var delegate = t.delegate
                                var count = 0

                                while (delegate != null) {
                                    if (delegate
                                            .kindSet
                                            and interestNodeMask
                                        != 0
                                    ) {
                                        // Example: delegates A and B both match. A becomes t at
                                        // count 1. At B, A is pushed, t is set to null, and B is
                                        // pushed. Count ends at 2, so the next pop yields B before
                                        // A.
                                        count++
                                        if (count == 1) {
                                            t = delegate
                                        } else {
                                            if (mutableVector == null) {
                                                mutableVector =
                                                    MutableVector(16)
                                            }
                                            if (t != null) {
                                                mutableVector.add(t)
                                                t = null
                                            }
                                            mutableVector.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    // With exactly one matching delegate, t already points at it,
                                    // so the loop re-tests it without popping.
                                    continue
                                }
                            }
                        }
                        // Continues with the most recently pushed pending node.
                        t =
                            mutableVector.pop()
                    }
                }
                // Moves one modifier node toward the head of the current layout node.
                currentChild = currentChild.parent
            }
        }
        nearestAncestor = nearestAncestor.parent
        // Resumes at the tail of the parent layout node. Past the root, nearestAncestor is null
        // and the outer loop stops.
        currentChild = nearestAncestor?.nodes?.tail
    }

    val ancestorModifierNode = ancestorNode as? AncestorNode ?: return
    val coordinates = requireLayoutCoordinates()
    // Passes a lambda rather than a rect. fallbackRect takes priority, and detached coordinates
    // yield null.
    ancestorModifierNode.bringChildIntoView(coordinates) {
        fallbackRect?.invoke() ?: coordinates.let {
            if (it.isAttached) {
                // Example: a size of 100x40 gives Rect(0, 0, 100, 40) in the node's own
                // coordinates.
                it.size.toSize().toRect()
            } else {
                null
            }
        }
    }
}
