/*
 * Maps a global item index to its interval and to the index inside that interval, then asks the
 * interval's content for the item's type or key; subclasses only supply the IntervalList.
 */
package lazy.layout;

import functions.EventFilter;

public abstract class LazyItemProvider {
    public abstract IntervalList getIntervals();

    public final int getItemCount() {
        return getIntervals().getSize();
    }

    public final Object getItemType(int index) {
        IntervalList.Interval interval = getIntervals().get(index);
        // For example, an interval starting at 10 turns index 13 into local index 3.
        int localIndex = (index - interval.getStartIndex());
        return (((LazyItemIntervalContent) interval.getContent()).getType().invoke(Integer.valueOf(localIndex)));
    }

    public final Object getItemKey(int index) {
        IntervalList.Interval interval = getIntervals().get(index);
        int localIndex = index - interval.getStartIndex();
        EventFilter key = ((LazyItemIntervalContent) interval.getContent()).getKey();
        Object value = null;
        if(key != null) {
            value = key.invoke(Integer.valueOf(localIndex));
        }
        // When the content has no key function or that function returns null, the key falls back
        // to DefaultItemKey.defaultKey of the global index, not the local one.
        return value != null ? value : DefaultItemKey.defaultKey(index);
    }

    public interface LazyItemIntervalContent {
        default EventFilter getType() {
            return NullTypeFunction.instance;
        }

        EventFilter getKey();
    }
}
