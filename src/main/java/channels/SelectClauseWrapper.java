/*
 * Adapts a select instance to d3_2 by forwarding each a(segment, index) call to it unchanged.
 */
package channels;

import qw.d3_2;
import qw.p_2;
import channels2.z_2;

final class SelectClauseWrapper implements d3_2 {
    public final p_2 selectInstance;

    public SelectClauseWrapper(p_2 selectInstance) {
        this.selectInstance = selectInstance;
    }

    @Override
    public void a(z_2 segment, int index) {
        this.selectInstance.a(segment, index);
    }
}
