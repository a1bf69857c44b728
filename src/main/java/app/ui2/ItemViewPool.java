/*
 * A zero-size ViewGroup that lends GlowRing children to Recyclable owners and tracks owner and
 * view pairs in a ViewBindingMap. obtain returns the owner's bound view, else the last freed one,
 * else a new ring, and once five exist it takes rings back in turn from their owners. recycle
 * returns a ring to the free list.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;

import collections.CollectionsKt;

import ui.PostFooterType;

import java.util.ArrayList;
import java.util.List;

public final class ItemViewPool extends ViewGroup {
    private final int maxViews;
    private int nextIndex;
    private final List availableViews;
    private final ViewBindingMap recycler;
    private final List views;

    public ItemViewPool(Context context) {
        super(context);
        this.maxViews = 5;
        this.views = new ArrayList();
        this.availableViews = new ArrayList();
        this.recycler = new ViewBindingMap();
        setClipChildren(false);
        GlowRing glowRing = new GlowRing(context);
        addView(glowRing);
        this.views.add(glowRing);
        this.availableViews.add(glowRing);
        // Ring 0 already exists and is free, so the turn-based reuse starts at index 1.
        this.nextIndex = 1;
        setTag(PostFooterType.TAG_KEY, Boolean.TRUE);
    }

    /**
     * Layout requests are dropped and the pool measures 0 by 0, so adding or resetting rings never
     * starts a layout pass.
     */
    @Override
    public void requestLayout() {
    }

    @Override
    protected void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    public final void recycle(Recyclable recyclable) {
        // The owner is told first, even when it has no ring; only a bound ring is reset and freed,
        // so recycling twice cannot free a ring twice.
        recyclable.onRecycle();
        GlowRing glowRingFindView = this.recycler.findView(recyclable);
        if (glowRingFindView != null) {
            glowRingFindView.reset();
            this.recycler.unbind(recyclable);
            this.availableViews.add(glowRingFindView);
        }
    }

    public final GlowRing obtain(Recyclable recyclable) {
        GlowRing glowRingFindView = this.recycler.findView(recyclable);
        if (glowRingFindView != null) {
            return glowRingFindView;
        }
        // On an empty free list both calls change nothing and glowRing stays null.
        GlowRing glowRing = (GlowRing) CollectionsKt.lastOrNull(this.availableViews);
        this.availableViews.remove(glowRing);
        if (glowRing == null) {
            int i = this.nextIndex;
            if (i > CollectionsKt.getLastIndex(this.views)) {
                glowRing = new GlowRing(getContext());
                addView(glowRing);
                this.views.add(glowRing);
            } else {
                glowRing = (GlowRing) this.views.get(this.nextIndex);
                // Taking back a bound ring notifies its old owner, unbinds it, and resets the ring
                // before it is rebound below.
                Recyclable recyclableFindRecyclable2 = this.recycler.findRecyclable(glowRing);
                if (recyclableFindRecyclable2 != null) {
                    recyclableFindRecyclable2.onRecycle();
                    this.recycler.unbind(recyclableFindRecyclable2);
                    glowRing.reset();
                }
            }
            int i2 = this.nextIndex;
            // With maxViews 5, nextIndex runs 1, 2, 3, 4 and then wraps to 0, so at most five
            // rings exist and later calls reuse indices 0, 1, 2 and so on in turn.
            if (i2 >= this.maxViews - 1) {
                this.nextIndex = 0;
            } else {
                this.nextIndex = i2 + 1;
            }
        }
        this.recycler.bind(recyclable, glowRing);
        return glowRing;
    }
}
