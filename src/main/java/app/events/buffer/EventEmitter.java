/*
 * Static helpers that wrap text or a text classification into a context menu item and register it
 * on an InputGate through addListener, where collect later filters and orders them.
 */
package app.events.buffer;

import android.view.textclassifier.TextClassification;

import kotlin.jvm.functions.Function1;

import contextmenu.TextContextMenuItem;
import contextmenu.TextEvent;

public abstract class EventEmitter {

    public static final void emit(InputGate delegate, Object editText, String text, int id, Function1 filter) {
        delegate.addListener(new TextContextMenuItem(editText, text, id, filter));
    }

    /**
     * When the mask has bit value 4 set, id is forced to 0 before the item is built: mask 4 or 5
     * gives id 0, while mask 3 keeps the given id.
     */
    public static void emitDefault(InputGate delegate, Object editText, String text, int id, Function1 filter, int mask, Object o) {
        if ((mask & 4) != 0) {
            id = 0;
        }
        delegate.addListener(new TextContextMenuItem(editText, text, id, filter));
    }

    public static final void emitClassification(InputGate delegate, Object editText, TextClassification classification, int id) {
        delegate.addListener(new TextEvent(editText, classification, id));
    }
}
