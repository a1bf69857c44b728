/*
 * Dagger factory that yields a PostStatusDao: each get() first resolves a PostStatusEntityDb from
 * its provider, then passes it to PostStatusModule.providePostStatusDao. Building the DAO
 * therefore always triggers a lookup of the database binding. The factory caches nothing, and a
 * null DAO from the module fails Dagger's provides check with NullPointerException.
 */
package app.di4;

import jalvero.tordeno.base.service.poststatus.PostStatusDao;
import jalvero.tordeno.base.service.poststatus.PostStatusEntityDb;

public final class PostStatusServiceFactory implements dagger.internal.Factory {
    private final PostStatusModule module;

    private final dagger.internal.Provider provider;

    private PostStatusServiceFactory(PostStatusModule module, dagger.internal.Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PostStatusServiceFactory create(PostStatusModule module2, dagger.internal.Provider provider2) {
        return new PostStatusServiceFactory(module2, provider2);
    }

    public static PostStatusDao createPostStatusService(PostStatusModule instance, PostStatusEntityDb postStatusDb) {
        return (PostStatusDao) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePostStatusDao(postStatusDb));
    }

    @Override
    public PostStatusDao get() {
        return PostStatusServiceFactory.createPostStatusService(this.module, (PostStatusEntityDb) this.provider.get());
    }
}
