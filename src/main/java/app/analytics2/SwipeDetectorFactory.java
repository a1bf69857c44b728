/*
 * Injection factory that builds an HtmlDateFormatter from a Context; get reads the context
 * provider on each call, so every call yields a new formatter.
 */
package app.analytics2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SwipeDetectorFactory implements Factory<HtmlDateFormatter> {
  private final Provider<Context> contextProvider;

  private SwipeDetectorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HtmlDateFormatter get() {
    return provideSwipeDetector(contextProvider.get());
  }

  /**
   * Stores the provider without reading it; the context is fetched only when get runs.
   */
  public static SwipeDetectorFactory create(Provider<Context> contextProvider) {
    return new SwipeDetectorFactory(contextProvider);
  }

  public static HtmlDateFormatter provideSwipeDetector(Context context) {
    return new HtmlDateFormatter(context);
  }
}
