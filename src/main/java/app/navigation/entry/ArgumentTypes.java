package app.navigation.entry;

import android.os.Bundle;

public abstract class ArgumentTypes {
    private static final Class[] ARGUMENT_TYPES = new Class[]{Bundle.class};
    private static final androidx.collection.a_2 CACHE = new androidx.collection.a_2();

    /**
     * Both getters return the same static objects on every call, not copies.
     */
    public static final androidx.collection.a_2 getCache() {
        return CACHE;
    }

    public static final Class[] getArgumentTypes() {
        return ARGUMENT_TYPES;
    }
}
