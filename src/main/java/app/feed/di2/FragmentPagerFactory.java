/*
 * Builds a ToolbarNavigator for a NewsFeedFragmentModule from three dependencies. The static
 * create is the only way to get an instance, which keeps the module and the providers. Each get()
 * resolves the activity, then the rule, then the controller, and delegates to provideFragmentPager
 * for the module call and the null check. Nothing is cached, so repeated get() calls repeat the
 * module call.
 */
package app.feed.di2;

import androidx.fragment.app.FragmentActivity;
import app.feed5.NavigationBusinessRule;
import app.feed5.SupportToolbarContainerController;
import app.toolbar.ToolbarNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces ToolbarNavigator through provideNavigationController from a u_2, a NavigationBusinessRule
 * and a SupportToolbarContainerController.
 */
public final class FragmentPagerFactory implements Factory<ToolbarNavigator> {
  private final NewsFeedFragmentModule module;

  /**
   * The name speaks of a fragment manager, but this provider yields a FragmentActivity, and that
   * activity is what reaches the module.
   */
  private final Provider<FragmentActivity> fragmentManagerProvider;

  private final Provider<NavigationBusinessRule> parametersProvider;

  private final Provider<SupportToolbarContainerController> callbackProvider;

  /**
   * parametersProvider supplies NavigationBusinessRule and callbackProvider supplies
   * SupportToolbarContainerController. The constructor order fixes which argument each one
   * becomes.
   */
  private FragmentPagerFactory(NewsFeedFragmentModule module,
      Provider<FragmentActivity> fragmentManagerProvider,
      Provider<NavigationBusinessRule> parametersProvider,
      Provider<SupportToolbarContainerController> callbackProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.parametersProvider = parametersProvider;
    this.callbackProvider = callbackProvider;
  }

  public static FragmentPagerFactory create(NewsFeedFragmentModule module,
      Provider<FragmentActivity> fragmentManagerProvider,
      Provider<NavigationBusinessRule> parametersProvider,
      Provider<SupportToolbarContainerController> callbackProvider) {
    return new FragmentPagerFactory(module, fragmentManagerProvider, parametersProvider, callbackProvider);
  }

  /**
   * The order into provideNavigationController is: u_2, rule, controller. A null result throws
   * NullPointerException.
   */
  public static ToolbarNavigator provideFragmentPager(NewsFeedFragmentModule instance,
      FragmentActivity fragmentManager, NavigationBusinessRule generalHostParams,
      SupportToolbarContainerController hostCallback) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationController(fragmentManager, generalHostParams, hostCallback));
  }

  @Override
  public ToolbarNavigator get() {
    // Left-to-right evaluation resolves the activity, then the rule, then the controller, matching
    // the parameter order of provideFragmentPager.
    return provideFragmentPager(module, fragmentManagerProvider.get(), parametersProvider.get(), callbackProvider.get());
  }
}
