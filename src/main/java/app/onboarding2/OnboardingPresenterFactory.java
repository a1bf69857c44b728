/*
 * A Dagger factory that builds a new OnboardingPresenter from an activity, an AppEventBus and an
 * OnboardingPagerAdapter. create only stores the three providers. provideOnboardingPresenter
 * builds a presenter straight from instances, without providers.
 */
package app.onboarding2;

import app.onboarding3.OnboardingPagerAdapter;

import jalvero.tordeno.app.startup.onboarding.OnboardingActivity;
import jalvero.tordeno.base.AppEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {

  private final Provider<OnboardingActivity> activityProvider;
  private final Provider<AppEventBus> tordenoBaseProvider;
  /**
   * Despite its name, this field supplies the pager adapter.
   */
  private final Provider<OnboardingPagerAdapter> presenterProvider;

  private OnboardingPresenterFactory(Provider<OnboardingActivity> provider, Provider<AppEventBus> provider2, Provider<OnboardingPagerAdapter> provider3) {
    this.activityProvider = provider;
    this.tordenoBaseProvider = provider2;
    this.presenterProvider = provider3;
  }

  @Override
  public OnboardingPresenter get() {
    // The providers are read in argument order on every call and nothing is cached, so each get
    // returns a distinct presenter.
    return provideOnboardingPresenter(this.activityProvider.get(), this.tordenoBaseProvider.get(), this.presenterProvider.get());
  }

  public static OnboardingPresenterFactory create(Provider<OnboardingActivity> provider, Provider<AppEventBus> provider2, Provider<OnboardingPagerAdapter> provider3) {
    return new OnboardingPresenterFactory(provider, provider2, provider3);
  }

  public static OnboardingPresenter provideOnboardingPresenter(OnboardingActivity onboardingActivity, AppEventBus appEventBus, OnboardingPagerAdapter onboardingPagerAdapter) {
    return new OnboardingPresenter(onboardingActivity, appEventBus, onboardingPagerAdapter);
  }
}
