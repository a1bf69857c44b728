/*
 * Dagger factory returning a new AppOpenTracker on every get(), while create() always returns one
 * shared factory instance.
 */
package app.deeplink3;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory {

    public static AppOpenTracker newInstance() {
        return new AppOpenTracker();
    }

    @Override
    public AppOpenTracker get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder only on the first create() call, so the single instance is
     * built once, lazily.
     */
    private static abstract class SingletonHolder {

        static final ProviderFactory instance;

        static {
            ProviderFactory providerFactory = new ProviderFactory();
            instance = providerFactory;
        }
    }

    public static ProviderFactory create() {
        return SingletonHolder.instance;
    }
}
