/*
 * Supplies a FeedScrollTracker from SupportModule.Companion.provideDefaultConfig. With no inputs,
 * one lazily created factory is shared through getInstance.
 */
package app.di3;

import app.feed5.FeedScrollTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<FeedScrollTracker> {
  public static DataSourceFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public FeedScrollTracker get() {
    return provideDataSource();
  }

  public static FeedScrollTracker provideDataSource() {
    // A null from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(SupportModule.Companion.provideDefaultConfig());
  }

  private abstract static class Holder {
    static final DataSourceFactory INSTANCE = new DataSourceFactory();
  }
}
