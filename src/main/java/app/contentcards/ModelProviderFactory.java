package app.contentcards;

import app.braze.BrazeManager2;

import up.j_2;

public final class ModelProviderFactory implements up.e_2 {
    private final j_2 delegate;

    private ModelProviderFactory(j_2 provider) {
        this.delegate = provider;
    }

    public static ModelProviderFactory create(j_2 provider) {
        return new ModelProviderFactory(provider);
    }

    public static ContentCardProvider wrap(BrazeManager2 managerFactory) {
        return new ContentCardProvider(managerFactory);
    }

    /**
     * Builds a new ContentCardProvider on every call; the cast fails if the delegate yields
     * anything but BrazeManager2.
     */
    @Override
    public ContentCardProvider get() {
        return wrap((BrazeManager2) this.delegate.get());
    }
}
