/*
 * Injection factory that builds a new VerticalVideoController from a HomeActivity on each get
 * call; create only stores the provider, which is read when get runs.
 */
package app.home2;

import jalvero.tordeno.app.home.HomeActivity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeNavigatorFactory implements Factory<VerticalVideoController> {
  private final Provider<HomeActivity> activityProvider;

  private HomeNavigatorFactory(Provider<HomeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public VerticalVideoController get() {
    return provideHomeNavigator(activityProvider.get());
  }

  public static HomeNavigatorFactory create(Provider<HomeActivity> activityProvider) {
    return new HomeNavigatorFactory(activityProvider);
  }

  /**
   * The activity is passed straight to the VerticalVideoController constructor.
   */
  public static VerticalVideoController provideHomeNavigator(HomeActivity activity) {
    return new VerticalVideoController(activity);
  }
}
