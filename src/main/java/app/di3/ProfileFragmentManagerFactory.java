/*
 * Adapts a ProfileActivity into the FragmentActivity binding by way of
 * ProfileActivityModule.Companion.provideActivityOwner. The constructor is private, so create is
 * the way to build the factory.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jalvero.tordeno.app.profile.screen.ProfileActivity;

/**
 * Supplies FragmentActivity for ProfileActivity via ProfileActivityModule. The activity comes from its provider
 * on each get, and nothing is cached.
 */
public final class ProfileFragmentManagerFactory implements Factory<androidx.fragment.app.FragmentActivity> {
  /**
   * This provider is read inside get, so the activity handed to the module is whatever the
   * provider returns at injection time.
   */
  private final Provider<ProfileActivity> activityProvider;

  private ProfileFragmentManagerFactory(Provider<ProfileActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public androidx.fragment.app.FragmentActivity get() {
    return provideFragmentManager(activityProvider.get());
  }

  public static ProfileFragmentManagerFactory create(Provider<ProfileActivity> activityProvider) {
    return new ProfileFragmentManagerFactory(activityProvider);
  }

  public static androidx.fragment.app.FragmentActivity provideFragmentManager(ProfileActivity activity) {
    // If provideActivityOwner returns null, this throws a NullPointerException.
    return Preconditions.checkNotNull(ProfileActivityModule.Companion.provideActivityOwner(activity));
  }
}
