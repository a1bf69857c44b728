/*
 * Dagger factory for the PostStatusEntityDb: get() reads the Application from its provider and
 * asks PostStatusModule.providePostStatusDb to build the database. Dagger's provides check turns a
 * null from the module into a NullPointerException. This class keeps no instance, so each get()
 * calls the module again.
 */
package app.di4;

import android.app.Application;

import jalvero.tordeno.base.service.poststatus.PostStatusEntityDb;

public final class PostStatusDbFactory implements dagger.internal.Factory {
    private final PostStatusModule module;

    private final dagger.internal.Provider provider;

    private PostStatusDbFactory(PostStatusModule module, dagger.internal.Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PostStatusDbFactory create(PostStatusModule module2, dagger.internal.Provider provider2) {
        return new PostStatusDbFactory(module2, provider2);
    }

    public static PostStatusEntityDb createPostStatusDb(PostStatusModule instance, Application application) {
        return (PostStatusEntityDb) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePostStatusDb(application));
    }

    @Override
    public PostStatusEntityDb get() {
        return PostStatusDbFactory.createPostStatusDb(this.module, (Application) this.provider.get());
    }
}
