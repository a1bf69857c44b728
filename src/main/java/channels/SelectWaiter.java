/*
 * Holds one waiter and shows it as WaiterEB(...) in its string form.
 */
package channels;

import qw.d3_2;

final class SelectWaiter {
    public final d3_2 waiter;

    public SelectWaiter(d3_2 waiter) {
        this.waiter = waiter;
    }

    @Override
    public String toString() {
        return "WaiterEB(" + this.waiter + ')';
    }
}
