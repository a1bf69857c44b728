/*
 * Shared function that returns null for any index; LazyItemIntervalContent.getType uses it by
 * default.
 */
package lazy.layout;

import functions.EventFilter;

final class NullTypeFunction implements EventFilter {
    public static final NullTypeFunction instance = new NullTypeFunction();

    public final Void returnNull(int it) {
        return null;
    }

    @Override
    public Object invoke(Object p1) {
        return returnNull(((Number) p1).intValue());
    }
}
