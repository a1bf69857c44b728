/*
 * Defines how a lazy layout computes the scroll offset for a requested item and how it looks up a
 * value at or before a range start. A shared default implementation without state is exposed
 * through Companion.getDefaultPolicy.
 */
package lazy.layout;

import java.util.List;

public interface LazyScrollPolicy {
    public static final LazyScrollPolicyDefaults Companion = LazyScrollPolicyDefaults.instance;

    int calculateItemOffset(List visibleItems, int requestedItemIndex, int viewportSize,
                            int scrollOffset, int beforeContentPadding, int afterContentPadding,
                            int firstVisibleItemIndex, int firstVisibleItemScrollOffset);

    androidx.collection.o_2 findIndexBefore(int rangeStart, int rangeEnd,
                                            androidx.collection.o_2 nearestRange);

    /**
     * Defaults for {@link LazyScrollPolicy}.
     */
    final class LazyScrollPolicyDefaults {
        /**
         * Single instance behind LazyScrollPolicy.Companion; the private constructor keeps it the
         * only one.
         */
        static final LazyScrollPolicyDefaults instance = new LazyScrollPolicyDefaults();

        private static final LazyScrollPolicy defaultPolicy = new LazyScrollPolicy() {
            // Starts from scrollOffset raised to at least -beforeContentPadding, or
            // -beforeContentPadding itself when scrollOffset is Integer.MIN_VALUE. When the
            // requested item is among visibleItems, the result is further capped at its
            // ItemSizes.sizeOf size minus viewportSize.
            @Override
            public int calculateItemOffset(List visibleItems, int requestedItemIndex, int viewportSize,
                                           int scrollOffset, int beforeContentPadding, int afterContentPadding,
                                           int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
                int itemIndex = requestedItemIndex;
                LazyItemInfo item = null;
                List list = visibleItems;
                for(int i = 0, size = list.size(); i < size; i++) {
                    LazyItemInfo listItem = (LazyItemInfo) list.get(i);
                    // Stops at the item whose index matches the requested one.
                    if(listItem.getIndex() == itemIndex) {
                        item = listItem;
                        break;
                    }
                }

                int itemSize = item != null ? ItemSizes.sizeOf(item) : Integer.MIN_VALUE;
                // For example, scrollOffset 50, beforeContentPadding 10, item size 300 and
                // viewport 280 give max(-10, 50) = 50, then min(50, 300 - 280) = 20. If the item
                // is not in visibleItems, the result stays 50.
                int offset = scrollOffset == Integer.MIN_VALUE ? -beforeContentPadding: Math.max(-beforeContentPadding, scrollOffset);
                return (itemSize != Integer.MIN_VALUE) ? Math.min(offset, itemSize - viewportSize) : offset;
            }

            // Returns p_2.a() when rangeEnd is below rangeStart, when range.b is zero, or when no
            // leading value is at most startIndex; otherwise it returns p_2.b of the last such
            // value. For example, with values 2, 5, 9 and startIndex 6 the loop keeps 2, then 5,
            // stops at 9 and returns p_2.b(5).
            @Override
            public androidx.collection.o_2 findIndexBefore(int startIndex, int index,
                                                           androidx.collection.o_2 nearestRange) {
                int rangeStart = startIndex;
                int rangeEnd = index;
                androidx.collection.o_2 range = nearestRange;

                if(rangeEnd - rangeStart < 0 || range.b == 0) {
                    return androidx.collection.p_2.a();
                }

                int start = -1;
                // Keeps the last value of the sorted list that is not greater than the range start.
                for(int i = 0, to = range.b; (i < to) && (range.e(i) <= rangeStart); i++) {
                    start = range.e(i);
                }

                if(start == -1) {
                    return androidx.collection.p_2.a();
                }
                return androidx.collection.p_2.b(start);
            }
        };

        private LazyScrollPolicyDefaults() {}

        /**
         * The default implementation.
         */
        public final LazyScrollPolicy getDefaultPolicy() {
            return defaultPolicy;
        }
    }
}
