/*
 * Holds two flags, active starting true and enabled starting false, readable through getters.
 */
package net.garrobex;

public final class ConfigFlags {

    private boolean active = true;

    private boolean enabled = false;

    public final boolean isActive() {
        return active;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
