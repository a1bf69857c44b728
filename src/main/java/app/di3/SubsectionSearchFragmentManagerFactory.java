package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.menu.search.view.SubsectionSearchActivity;

/**
 * Returns the same FragmentActivity type as the home and profile factories, but takes it from
 * SubsectionSearchActivity through SubsectionSearchModule. The activity provider is read on each
 * get.
 */
public final class SubsectionSearchFragmentManagerFactory implements Factory<androidx.fragment.app.FragmentActivity> {
  private final Provider<SubsectionSearchActivity> activityProvider;

  private SubsectionSearchFragmentManagerFactory(
      Provider<SubsectionSearchActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public androidx.fragment.app.FragmentActivity get() {
    return provideFragmentManager(activityProvider.get());
  }

  public static SubsectionSearchFragmentManagerFactory create(
      Provider<SubsectionSearchActivity> activityProvider) {
    return new SubsectionSearchFragmentManagerFactory(activityProvider);
  }

  public static androidx.fragment.app.FragmentActivity provideFragmentManager(SubsectionSearchActivity activity) {
    return Preconditions.checkNotNull(SubsectionSearchModule.Companion.provideSearchOwner(activity));
  }
}
