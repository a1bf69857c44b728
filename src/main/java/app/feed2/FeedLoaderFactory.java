/*
 * A factory that creates a new PostStatusEntityAssembler on each get() from a DayWindowChecker and
 * a DateParser.
 */
package app.feed2;

import app.date.DateParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jalvero.tordeno.base.service.DayWindowChecker;

public final class FeedLoaderFactory implements Factory {

  /**
   * Supplies the DayWindowChecker.
   */
  private final Provider serviceProvider;

  /**
   * Supplies the DateParser.
   */
  private final Provider secondaryProvider;

  private FeedLoaderFactory(Provider provider, Provider provider2) {
    this.serviceProvider = provider;
    this.secondaryProvider = provider2;
  }

  public static FeedLoaderFactory create(Provider provider, Provider provider2) {
    return new FeedLoaderFactory(provider, provider2);
  }

  public static PostStatusEntityAssembler newInstance(DayWindowChecker dayWindowChecker,
      DateParser dateParser) {
    return new PostStatusEntityAssembler(dayWindowChecker, dateParser);
  }

  @Override
  public PostStatusEntityAssembler get() {
    // Both providers are resolved on every call, the checker first and then the parser.
    return newInstance((DayWindowChecker) this.serviceProvider.get(), (DateParser) this.secondaryProvider.get());
  }
}
