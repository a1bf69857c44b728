/*
 * Immutable menu entry holding a label, a leading icon as an int, and an action function. The key
 * goes to ContextMenuItem.
 */
package contextmenu;

import kotlin.jvm.functions.Function1;

/**
 * Represents a text item in a context menu.
 */
public final class TextContextMenuItem extends ContextMenuItem {
    private final Function1 action;
    private final String label;
    private final int leadingIcon;

    public TextContextMenuItem(Object obj, String str, int i, Function1 action) {
        super(obj);
        this.label = str;
        this.leadingIcon = i;
        this.action = action;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getLeadingIcon() {
        return this.leadingIcon;
    }

    public final Function1 getAction() {
        return this.action;
    }

    @Override
    public String toString() {
        // For key copy, label Copy and icon 3, the result is TextContextMenuItem(key=copy,
        // label="Copy", leadingIcon=3). The label is quoted as is, without escaping.
        return "TextContextMenuItem(key=" + getKey() + ", label=\"" + this.label + "\", leadingIcon=" + this.leadingIcon + ")";
    }
}
