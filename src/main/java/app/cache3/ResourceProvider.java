package app.cache3;

/**
 * Exposes a held object through get(), together with its class, an int size and a recycle() call.
 */
public interface ResourceProvider {
    Class getResourceClass();

    int getSize();

    void recycle();

    Object get();
}
