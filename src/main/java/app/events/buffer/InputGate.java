package app.events.buffer;

import androidx.collection.c1_2;
import androidx.collection.s0_2;

import kotlin.jvm.functions.Function1;

import contextmenu.ContextMenuItem;
import contextmenu.EventSentinels;
import contextmenu.TextContextMenuData;

/**
 * Holds items, separators and filters in insertion order, and builds a TextContextMenuData from
 * them in collect().
 */
public final class InputGate {


    private final s0_2 listeners = new s0_2(0, 1, null);

    private final s0_2 filters = new s0_2(0, 1, null);


    public final void addListener(ContextMenuItem event) {
        this.listeners.n(event);
    }

    public final void addSeparator() {
        // The shared SEPARATOR sentinel is appended as is. Leading, repeated and trailing
        // separators are only cleaned up in collect().
        this.listeners.n(EventSentinels.SEPARATOR);
    }


    public final void addFilter(Function1 filter) {
        this.filters.n(filter);
    }


    /**
     * Example: [SEP, A, SEP, B, SEP, C, SEP] with B rejected by a filter gives [A, SEP, C]. The
     * head SEP is dropped. The SEP after B collapses onto the earlier one. The tail SEP is
     * removed.
     */
    public final TextContextMenuData collect() {
        s0_2 result = new s0_2(0, 1, null);
        boolean isFirst = true;
        ContextMenuItem last = null;

        c1_2 items = this.listeners;
        Object[] elements = items.a;
        // Only the first b slots of the backing array hold items, so the loop is bounded by b.
        int size = items.b;

        for (int index = 0; index < size; ++index) {
            ContextMenuItem e = (ContextMenuItem) elements[index];
            // separators at the head of the list are dropped
            if (isFirst && e == EventSentinels.SEPARATOR)
                continue;
            isFirst = false;

            // consecutive separators collapse into one
            if (Separators.isSeparator(e) && Separators.isSeparator(last)) continue;

            // separators bypass the filters; any other item must pass all of them
            boolean passes = true;
            if (!Separators.isSeparator(e)) {
                c1_2 filterArray = this.filters;
                Object[] filterElements = filterArray.a;
                int filterSize = filterArray.b;

                // Filters run in insertion order and stop at the first false. An empty filter list
                // passes every item.
                for (int i = 0; i < filterSize; i++) {
                    Function1 f = (Function1) filterElements[i];
                    if (!(Boolean) f.invoke(e)) {
                        passes = false;
                        break;
                    }
                }
            }

            if (!passes) {
                continue;
            }

            result.n(e);
            // last tracks only accepted items, so a filtered item between two separators doesn't
            // keep them apart.
            last = e;
        }

        // An empty result leaves last null, and nothing is trimmed.
        if (result.g()) {
            last = null;
        } else {
            last = (ContextMenuItem) result.a[result.b - 1];
        }

        // a trailing separator is removed
        if (Separators.isSeparator(last)) {
            int index = result.b - 1;
            result.B(index);
        }

        // collect leaves the item and filter lists untouched, so a later call rebuilds from the
        // same input.
        return new TextContextMenuData(result.s());
    }
}
