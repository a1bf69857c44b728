/*
 * Dagger factory that builds a new FeedRepository on each get, with a single provider shared
 * through getInstance's lazily loaded holder.
 */
package tordeno.di;

import dagger.internal.Factory;

public final class CardListProvider implements Factory {
    public static CardListProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static FeedRepository createInstance() {
        return new FeedRepository();
    }

    @Override
    public FeedRepository get() {
        return createInstance();
    }

    private static abstract class SingletonHolder {
        static final CardListProvider instance = new CardListProvider();
    }
}
