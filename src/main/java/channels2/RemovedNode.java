/*
 * Marks a PostFooterType node as removed; toString shows it as Removed[node].
 */
package channels2;

final class RemovedNode {

    public final PostFooterType node;

    @Override
    public String toString() {
        return "Removed[" + node + ']';
    }

    public RemovedNode(PostFooterType node) {
        this.node = node;
    }
}
