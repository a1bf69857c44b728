/*
 * Dagger factory whose get returns a new CardContainerFragmentFactory on every call, while
 * getInstance always returns one shared provider.
 */
package tordeno.di;

import dagger.internal.Factory;

public final class CardComponentProvider implements Factory {
    public static CardComponentProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static CardContainerFragmentFactory createInstance() {
        return new CardContainerFragmentFactory();
    }

    @Override
    public CardContainerFragmentFactory get() {
        return createInstance();
    }

    /**
     * The nested holder defers building the shared instance until getInstance first runs.
     */
    private static abstract class SingletonHolder {
        static final CardComponentProvider instance = new CardComponentProvider();
    }
}
