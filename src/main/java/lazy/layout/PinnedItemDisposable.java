/*
 * Disposable effect result whose dispose calls markDisposed, releasing every outstanding pin of
 * the item and refusing later pins.
 */
package lazy.layout;

import runtime.DisposableEffectResult;

public final class PinnedItemDisposable implements DisposableEffectResult {
    final PinnedItem pinnedItem;

    public PinnedItemDisposable(PinnedItem pinnedItem) {
        this.pinnedItem = pinnedItem;
    }

    @Override
    public void dispose() {
        pinnedItem.markDisposed();
    }
}
