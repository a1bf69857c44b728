/*
 * Measures each measurable of an item once per item index. measureCached returns the list cache.b
 * gives for the index if it is non-null; otherwise it measures every measurable with the
 * constraints, stores the list via cache.r and returns it.
 */
package lazy.layout;

import java.util.ArrayList;
import java.util.List;

import uilayout.Measurable;

public abstract class MeasuredItemCache {
    private final androidx.collection.k0_2 cache = androidx.collection.r_2.c();

    public abstract LazyItemInfo createItem(int itemIndex, int lane, int key, long constraints);

    public final List measureCached(LazyMeasureScope scope, int itemIndex, long constraints) {
        List phs = (List) cache.b(itemIndex);
        if(phs != null) {
            return phs;
        }

        List measurables = scope.getMeasurables(itemIndex);
        ArrayList out = new ArrayList(measurables.size());
        for(int i = 0; i < measurables.size(); i++) {
            out.add(((Measurable) measurables.get(i)).measure(constraints));
        }
        cache.r(itemIndex, out);
        return out;
    }
}
