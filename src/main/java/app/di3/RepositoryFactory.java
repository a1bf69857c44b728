/*
 * Builds a FeedCache from a PostStatusService through
 * AppServicesModule.Companion.bindImplementation. The status service is pulled from its provider
 * on every get.
 */
package app.di3;

import app.feed2.FeedCache;
import app.feed2.PostStatusService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<FeedCache> {
  private final Provider<PostStatusService> statusServiceProvider;

  private RepositoryFactory(Provider<PostStatusService> statusServiceProvider) {
    this.statusServiceProvider = statusServiceProvider;
  }

  @Override
  public FeedCache get() {
    return provideRepository(statusServiceProvider.get());
  }

  public static RepositoryFactory create(Provider<PostStatusService> statusServiceProvider) {
    return new RepositoryFactory(statusServiceProvider);
  }

  public static FeedCache provideRepository(PostStatusService statusService) {
    // The module method receives the PostStatusService and returns the FeedCache; a null result
    // throws a NullPointerException.
    return Preconditions.checkNotNull(AppServicesModule.Companion.bindImplementation(statusService));
  }
}
