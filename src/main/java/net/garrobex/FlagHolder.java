/*
 * Holds a single boolean, false by default, readable through isEnabled.
 */
package net.garrobex;

public final class FlagHolder {
    private boolean enabled;

    public final boolean isEnabled() {
        return enabled;
    }
}
