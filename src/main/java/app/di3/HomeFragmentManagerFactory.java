package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.app.home.HomeActivity;

/**
 * Supplies the FragmentActivity type for HomeActivity. The activity is resolved from its provider on each get
 * and never cached here.
 */
public final class HomeFragmentManagerFactory implements Factory<androidx.fragment.app.FragmentActivity> {
  private final Provider<HomeActivity> activityProvider;

  private HomeFragmentManagerFactory(Provider<HomeActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public androidx.fragment.app.FragmentActivity get() {
    return provideFragmentManager(activityProvider.get());
  }

  public static HomeFragmentManagerFactory create(Provider<HomeActivity> activityProvider) {
    return new HomeFragmentManagerFactory(activityProvider);
  }

  public static androidx.fragment.app.FragmentActivity provideFragmentManager(HomeActivity activity) {
    return Preconditions.checkNotNull(HomeActivityModule.Companion.provideHomeOwner(activity));
  }
}
