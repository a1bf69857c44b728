/*
 * Wraps a single int timeout fixed at construction.
 */
package net.garrobex;

public final class TimeoutValue {
    private final int timeoutMillis;

    public TimeoutValue(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
