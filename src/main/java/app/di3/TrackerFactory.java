/*
 * Produces a VideoContainerListener from a HomeEventCoordinator through
 * HomeActivityModule.Companion.bindCardInteraction. The coordinator is taken from its provider on
 * each get.
 */
package app.di3;

import app.home.HomeEventCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import tordeno.di.VideoContainerListener;

public final class TrackerFactory implements Factory<VideoContainerListener> {
  private final Provider<HomeEventCoordinator> coordinatorProvider;

  private TrackerFactory(Provider<HomeEventCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public VideoContainerListener get() {
    return provideTracker(coordinatorProvider.get());
  }

  public static TrackerFactory create(Provider<HomeEventCoordinator> coordinatorProvider) {
    return new TrackerFactory(coordinatorProvider);
  }

  public static VideoContainerListener provideTracker(HomeEventCoordinator coordinator) {
    // Takes the same coordinator type as the InlineActionHandler binding in AnalyticsFactory but
    // calls a different module method. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(HomeActivityModule.Companion.bindCardInteraction(coordinator));
  }
}
