/*
 * Static holders: a one-element parameter-type array naming Bundle, and one shared ArrayMap cache.
 */
package app.navigation.entry;

import android.os.Bundle;

public abstract class ArgumentTypes {
    private static final Class[] ARGUMENT_TYPES = new Class[]{Bundle.class};
    private static final androidx.collection.ArrayMap CACHE = new androidx.collection.ArrayMap();

    public static final androidx.collection.ArrayMap getCache() {
        return CACHE;
    }

    /**
     * The same array object is returned on every call, so a write to it is seen by all callers.
     */
    public static final Class[] getArgumentTypes() {
        return ARGUMENT_TYPES;
    }
}
