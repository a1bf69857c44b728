/*
 * Singleton factory for CardItemState, created lazily through Holder; each get() returns a
 * brand-new CardItemState rather than a shared one.
 */
package jalvero.tordeno.base.service;

import dagger.internal.Factory;

public final class DefaultServiceFactory implements Factory<CardItemState> {
    public static DefaultServiceFactory getInstance() {
        return DefaultServiceFactory.Holder.INSTANCE;
    }

    public static CardItemState createServiceInstance() {
        return new CardItemState();
    }

    @Override
    public CardItemState get() {
        return createServiceInstance();
    }

    /**
     * Loaded on the first getInstance() call, so INSTANCE is created only then.
     */
    private abstract static class Holder {

        static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();
    }
}
