/*
 * Mutable box around one object, read with getValue and replaced with setValue; nothing here
 * synchronizes access.
 */
package app.persistent.list;

public final class ValueHolder {

    private Object value;

    public ValueHolder(Object obj) {
        this.value = obj;
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }
}
