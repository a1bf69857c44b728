/*
 * Holds static helpers for the lazy layout code; getEmptyArray hands out one shared zero-length
 * PlaceholderSpec array instead of allocating a new one.
 */
package lazy.layout;

public abstract class EmptyLazySupport {
    private static final PlaceholderSpec[] emptyArray = new PlaceholderSpec[0];

    public static final PlaceholderSpec[] getEmptyArray() {
        return emptyArray;
    }

    public static final Placeholder placeholderFor(Object obj) {
        unusedPlaceholder(obj);
        return null;
    }

    private static final Placeholder unusedPlaceholder(Object value) {
        return null;
    }
}
