/*
 * Each method writes one dependency straight into a public field of the given OnboardingActivity
 * and does nothing else. None checks for null, and a second call overwrites the field.
 */
package app.onboarding2;

import dagger.android.DispatchingAndroidInjector;

import jalvero.tordeno.app.startup.onboarding.OnboardingActivity;
import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;

import app.deeplink3.AppOpenTracker;

public abstract class OnboardingActivityInjector {

  public static void injectContextProvider(OnboardingActivity onboardingActivity, TordenoContextProvider tordenoContextProvider) {
    onboardingActivity.contextProvider = tordenoContextProvider;
  }

  public static void injectAndroidInjector(OnboardingActivity onboardingActivity, DispatchingAndroidInjector dispatchingAndroidInjector) {
    onboardingActivity.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  /**
   * The AppOpenTracker goes into the field named tracker.
   */
  public static void injectPresenterDependency(OnboardingActivity onboardingActivity, AppOpenTracker appOpenTracker) {
    onboardingActivity.tracker = appOpenTracker;
  }

  /**
   * The AppEventBus is stored in navigationDirector.
   */
  public static void injectTordenoBase(OnboardingActivity onboardingActivity, AppEventBus appEventBus) {
    onboardingActivity.navigationDirector = appEventBus;
  }

  /**
   * The presenter is stored in onboardingController.
   */
  public static void injectOnboardingPresenter(OnboardingActivity onboardingActivity, OnboardingPresenter onboardingPresenter) {
    onboardingActivity.onboardingController = onboardingPresenter;
  }
}
