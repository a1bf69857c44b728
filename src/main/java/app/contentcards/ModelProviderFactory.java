/*
 * Dagger factory that produces a ContentCardProvider from the BrazeManager2 supplied by a delegate
 * Provider.
 */
package app.contentcards;

import app.braze.BrazeManager2;

import dagger.internal.Provider;

public final class ModelProviderFactory implements dagger.internal.Factory {
    private final Provider delegate;

    private ModelProviderFactory(Provider provider) {
        this.delegate = provider;
    }

    public static ModelProviderFactory create(Provider provider) {
        return new ModelProviderFactory(provider);
    }

    public static ContentCardProvider wrap(BrazeManager2 managerFactory) {
        return new ContentCardProvider(managerFactory);
    }

    @Override
    public ContentCardProvider get() {
        // Each call pulls a value from the delegate and builds a new ContentCardProvider. A
        // delegate that yields anything other than a BrazeManager2 fails here with
        // ClassCastException.
        return wrap((BrazeManager2) this.delegate.get());
    }
}
