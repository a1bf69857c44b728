/*
 * Singleton capability marker whose equality and hashing depend only on its type.
 */
package net.garrobex;

import capabilities.PluginCapability;

public final class HttpTimeoutCapability implements PluginCapability {
    public static final HttpTimeoutCapability INSTANCE = new HttpTimeoutCapability();

    /**
     * The private constructor leaves INSTANCE as the only instance for ordinary code.
     */
    private HttpTimeoutCapability() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any HttpTimeoutCapability equals any other, consistent with the constant hash code.
            return !(other instanceof HttpTimeoutCapability) ? false : true;
        }
    }

    public int hashCode() {
        return 2058496954;
    }

    public String toString() {
        return "HttpTimeoutCapability";
    }
}
