/*
 * Collects context menu items and filter predicates, then collect builds the final menu list.
 * addListener and addSeparator append to one list in call order, and addFilter appends predicates.
 * collect walks the items once, skips leading separator sentinels, collapses consecutive
 * separators, keeps other items only when every filter returns true, and finally strips a trailing
 * separator before wrapping the result.
 */
package app.events.buffer;

import androidx.collection.MutableObjectList;
import androidx.collection.ObjectList;

import kotlin.jvm.functions.Function1;

import contextmenu.ContextMenuItem;
import contextmenu.EventSentinels;
import contextmenu.TextContextMenuData;

public final class InputGate {


    /**
     * Items and separator sentinels in insertion order; collect reads but does not clear this
     * list, so a second collect sees the same items plus any added since.
     */
    private final MutableObjectList listeners = new MutableObjectList();

    /**
     * Predicates applied in insertion order to each non-separator item; an empty list lets every
     * item through.
     */
    private final MutableObjectList filters = new MutableObjectList();


    public final void addListener(ContextMenuItem event) {
        this.listeners.add(event);
    }

    public final void addSeparator() {
        this.listeners.add(EventSentinels.SEPARATOR);
    }


    public final void addFilter(Function1 filter) {
        this.filters.add(filter);
    }


    public final TextContextMenuData collect() {
        MutableObjectList result = new MutableObjectList();
        boolean isFirst = true;
        ContextMenuItem last = null;

        ObjectList items = this.listeners;
        // Reads the backing array directly; only the first _size slots hold items.
        Object[] elements = items.content;
        int size = items._size;

        for (int index = 0; index < size; ++index) {
            ContextMenuItem e = (ContextMenuItem) elements[index];
            // separators at the head of the list are dropped
            if (isFirst && e == EventSentinels.SEPARATOR)
                continue;
            // Cleared before filtering, so only separators ahead of the first other item are
            // skipped here, even if that item is later rejected.
            isFirst = false;

            // consecutive separators collapse into one
            if (Separators.isSeparator(e) && Separators.isSeparator(last)) continue;

            // separators bypass the filters; any other item must pass all of them
            boolean passes = true;
            if (!Separators.isSeparator(e)) {
                ObjectList filterArray = this.filters;
                Object[] filterElements = filterArray.content;
                int filterSize = filterArray._size;

                for (int i = 0; i < filterSize; i++) {
                    Function1 f = (Function1) filterElements[i];
                    // Stops at the first false; a filter returning a non-Boolean throws
                    // ClassCastException, and one returning null throws NullPointerException on
                    // unboxing.
                    if (!(Boolean) f.invoke(e)) {
                        passes = false;
                        break;
                    }
                }
            }

            if (!passes) {
                continue;
            }

            result.add(e);
            // last tracks kept items only, so a rejected item between two separators still lets
            // them collapse: [A, sep, B rejected, sep, C] gives [A, sep, C].
            last = e;
        }

        if (result.isEmpty()) {
            last = null;
        } else {
            // Re-reads the tail of the result; an empty result leaves last null, so nothing is
            // removed below.
            last = (ContextMenuItem) result.content[result._size - 1];
        }

        // a trailing separator is removed
        if (Separators.isSeparator(last)) {
            // One removal suffices, since consecutive separators were already collapsed in the
            // loop.
            int index = result._size - 1;
            result.removeAt(index);
        }

        return new TextContextMenuData(result.asList());
    }
}
