/*
 * Builds ContentCardActions objects from a DeeplinkHandler, a ContentCardPreferenceHelper and a
 * ButtonModuleViewModel. create stores the three providers, and get resolves them in that order
 * and calls newInstance. newInstance calls the constructor, so every get creates new
 * ContentCardActions.
 */
package ad.feed;

import jalvero.tordeno.base.deeplink.DeeplinkHandler;
import feed.contentcard.ContentCardPreferenceHelper;
import module.button.model.ButtonModuleViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * @see ContentCardActions
 */
public final class ReadingFlowFactory implements Factory {
  private final Provider<DeeplinkHandler> deeplinkProvider;

  private final Provider<ContentCardPreferenceHelper> linkProvider;

  /**
   * Supplies a ButtonModuleViewModel that is resolved on each get call like the other two
   * dependencies, so ContentCardActions receives whatever that provider returns at that moment.
   */
  private final Provider<ButtonModuleViewModel> parserProvider;

  private ReadingFlowFactory(
      Provider<DeeplinkHandler> deeplinkProvider,
      Provider<ContentCardPreferenceHelper> linkProvider,
      Provider<ButtonModuleViewModel> parserProvider
  ) {
    this.deeplinkProvider = deeplinkProvider;
    this.linkProvider = linkProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ContentCardActions get() {
    return newInstance(deeplinkProvider.get(), linkProvider.get(), parserProvider.get());
  }

  public static ReadingFlowFactory create(
      Provider<DeeplinkHandler> deeplinkProvider,
      Provider<ContentCardPreferenceHelper> linkProvider,
      Provider<ButtonModuleViewModel> parserProvider
  ) {
    return new ReadingFlowFactory(deeplinkProvider, linkProvider, parserProvider);
  }

  public static ContentCardActions newInstance(DeeplinkHandler deeplinkProvider,
      ContentCardPreferenceHelper linkProvider, ButtonModuleViewModel parserProvider) {
    return new ContentCardActions(deeplinkProvider, linkProvider, parserProvider);
  }
}
