/*
 * Derives the BookmarkFeedContract from the showcase model. get resolves the interactor provider,
 * casts the value to RensaRixModel and calls the static provideRepository. That method passes it
 * to ShowcaseFragmentModule.provideRepository and throws NullPointerException on a null result.
 */
package app.injection;

import app.feed.presenter.BookmarkFeedContract;
import news.feed.RensaRixModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for BookmarkFeedContract, built from the RensaRixModel binding via
 * provideRepository.
 */
public final class ShowcaseRepositoryFactory implements Factory{
  private final ShowcaseFragmentModule module;

  /**
   * Must yield a RensaRixModel; it is called on every get, so each contract is built from whatever
   * model the provider returns at that moment.
   */
  private final Provider interactorProvider;

  private ShowcaseRepositoryFactory(
      ShowcaseFragmentModule module, Provider interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BookmarkFeedContract get() {
    return provideRepository(module, (RensaRixModel) interactorProvider.get());
  }

  public static ShowcaseRepositoryFactory create(
      ShowcaseFragmentModule module, Provider interactorProvider) {
    return new ShowcaseRepositoryFactory(module, interactorProvider);
  }

  public static BookmarkFeedContract provideRepository(
      ShowcaseFragmentModule module, RensaRixModel interactor) {
    return Preconditions.checkNotNullFromProvides(module.provideRepository(interactor));
  }
}
