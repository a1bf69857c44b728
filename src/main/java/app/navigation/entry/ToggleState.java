/*
 * Mutable pair of flags; checked can be set, but active has no setter here and stays false.
 */
package app.navigation.entry;

public final class ToggleState {

    private boolean checked;

    private boolean active;

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
}
