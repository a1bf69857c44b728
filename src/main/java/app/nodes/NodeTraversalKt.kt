/*
 * Builds a SemanticsNode for a layout node by searching its modifier chain for the first semantics
 * modifier node. The search walks the chain from the head. At each node whose kind bits match the
 * mask, it runs a depth-first search through delegates, using a lazily created stack. The
 * extension properties derive two offset sort keys from a node id and read its Role.
 */
package app.nodes

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * The !! makes this throw when the chain has no semantics node, so callers must only pass owners
 * that have one. The node is built from owner.collapsedSemantics, or from an empty configuration
 * when that is null.
 */
internal fun findCoordinator(owner: LayoutNode, isEmbedded: Boolean): SemanticsNode {
    val node = owner.nodes.terminatingNodeForMask(NodeKind<SemanticsModifierNode>(8).mask)!!
    val host = node as SemanticsModifierNode
    val renderer = host.node
    val remoteConfig = owner.collapsedSemantics ?: SemanticsConfiguration()
    return SemanticsNode(renderer, isEmbedded, owner, remoteConfig)
}

// Walks the chain from its head, also descending into delegates, and returns the first
// SemanticsModifierNode whose kind set matches the mask.
internal inline fun NodeChain.terminatingNodeForMask(targetMask: Int): Modifier.Node? {
    // No node anywhere in the chain carries the mask bits, so the walk is skipped.
    if ((aggregateChildKindSet and targetMask) == 0) {
        return null
    }
    var node: Modifier.Node? = head
    while (node != null) {
        if ((node.kindSet and targetMask) != 0) {
            var curNode: Modifier.Node? = node
            var delegatingChildren: MutableVector<Modifier.Node>? = null
            while (curNode != null) {
                if (curNode is SemanticsModifierNode) {
                    return curNode
                }
                // With exactly one matching delegate, the search moves straight into it without
                // touching the stack. With several, the current node and every matching delegate
                // are pushed instead.
                if ((curNode.kindSet and targetMask) != 0 && curNode is DelegatingNode) {
                    var count = 0
                    var child: Modifier.Node? = curNode.delegate
                    while (child != null) {
                        if ((child.kindSet and targetMask) != 0) {
                            if (++count == 1) {
                                curNode = child
                            } else {
                                if (delegatingChildren == null) {
                                    delegatingChildren = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                }
                                if (curNode != null) {
                                    delegatingChildren.add(curNode)
                                    curNode = null
                                }
                                delegatingChildren.add(child)
                            }
                        }
                        child = child.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                // Takes the next pending node from the stack. A null result ends the search inside
                // this chain node.
                curNode = delegatingChildren.pop()
            }
        }
        // Stops once no node below this one carries the mask bits.
        if ((node.aggregateChildKindSet and targetMask) == 0) {
            break
        }
        node = node.child
    }
    return null
}

/**
 * Offsets the id so that front keys sort after back keys. For example, id 5 gives 2_000_000_005
 * here and 1_000_000_005 as its back key.
 */
internal val SemanticsNode.frontSortKey: Int
    get() = this.id + 2_000_000_000

/**
 * Returns the Role set directly on this node's unmerged configuration, or null when none is set.
 */
internal val SemanticsNode.ownerNode: Role?
    get() = this.unmergedConfig.getOrNull(SemanticsProperties.Role)

internal val SemanticsNode.backSortKey: Int
    get() = this.id + 1_000_000_000
