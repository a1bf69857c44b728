/*
 * Modifier node carrying a PrefetchState that can be replaced in place with setPrefetchState, and
 * it implements PrefetchStateProvider. getName always returns the fixed name set in the
 * constructor.
 */
package lazy.layout;

import modifier.Modifier;

import node.PrefetchStateProvider;

final class TraversablePrefetchStateNode extends Modifier.Node implements PrefetchStateProvider {
    private PrefetchState prefetchState;

    private final String nodeName;

    public TraversablePrefetchStateNode(PrefetchState prefetchState) {
        this.prefetchState = prefetchState;
        this.nodeName = "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }

    public final PrefetchState getPrefetchState() {
        return prefetchState;
    }

    @Override
    public String getName() {
        return nodeName;
    }

    public final void setPrefetchState(PrefetchState state) {
        prefetchState = state;
    }
}
