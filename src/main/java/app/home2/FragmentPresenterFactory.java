/*
 * Injection factory for LinkActionHandler. create keeps four providers; each get call reads the
 * activity, event bus, deeplink handler and link open handler and passes them to providePresenter,
 * which constructs a new handler per call, so this class caches nothing. Callers that already hold
 * the four objects can use providePresenter directly.
 */
package app.home2;

import androidx.fragment.app.FragmentActivity;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.deeplink.DeeplinkHandler;

import app.links.LinkOpenHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FragmentPresenterFactory implements Factory<LinkActionHandler> {
  /**
   * fragmentProvider supplies a FragmentActivity, appProvider the AppEventBus and
   * analyticsProvider the LinkOpenHandler, whatever their names suggest.
   */
  private final Provider<FragmentActivity> fragmentProvider;

  private final Provider<AppEventBus> appProvider;

  private final Provider<DeeplinkHandler> deeplinkProvider;

  private final Provider<LinkOpenHandler> analyticsProvider;

  private FragmentPresenterFactory(Provider<FragmentActivity> fragmentProvider,
      Provider<AppEventBus> appProvider, Provider<DeeplinkHandler> deeplinkProvider,
      Provider<LinkOpenHandler> analyticsProvider) {
    this.fragmentProvider = fragmentProvider;
    this.appProvider = appProvider;
    this.deeplinkProvider = deeplinkProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LinkActionHandler get() {
    // Providers are read in constructor-argument order on every call.
    return providePresenter(fragmentProvider.get(), appProvider.get(), deeplinkProvider.get(), analyticsProvider.get());
  }

  public static FragmentPresenterFactory create(Provider<FragmentActivity> fragmentProvider,
      Provider<AppEventBus> appProvider, Provider<DeeplinkHandler> deeplinkProvider,
      Provider<LinkOpenHandler> analyticsProvider) {
    return new FragmentPresenterFactory(fragmentProvider, appProvider, deeplinkProvider, analyticsProvider);
  }

  /**
   * Arguments are forwarded to the LinkActionHandler constructor in this exact order.
   */
  public static LinkActionHandler providePresenter(FragmentActivity fragment, AppEventBus appEventBus,
      DeeplinkHandler deeplinkHandler, LinkOpenHandler linkOpenHandler) {
    return new LinkActionHandler(fragment, appEventBus, deeplinkHandler, linkOpenHandler);
  }
}
