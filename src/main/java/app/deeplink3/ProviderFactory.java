package app.deeplink3;

import up.e_2;

public final class ProviderFactory implements e_2 {

    public static AppOpenTracker newInstance() {
        // Builds a new AppOpenTracker on every call, with no caching.
        return new AppOpenTracker();
    }

    @Override
    public AppOpenTracker get() {
        return newInstance();
    }

    private static abstract class SingletonHolder {

        static final ProviderFactory instance;

        static {
            ProviderFactory providerFactory = new ProviderFactory();
            instance = providerFactory;
        }
    }

    /**
     * The factory holds no state, so one lazily loaded holder instance is shared by every caller.
     */
    public static ProviderFactory create() {
        return SingletonHolder.instance;
    }
}
