/*
 * Creates FeedHeaderPresenter objects with a no-argument constructor. Having no dependencies, the
 * factory holds no state, and one instance, built when InstanceHolder is first loaded, serves
 * every getInstance call.
 */
package ad.feed;

import dagger.internal.Factory;

/**
 * @see FeedHeaderPresenter
 */
public final class PlainListFactory implements Factory {
  @Override
  public FeedHeaderPresenter get() {
    return newInstance();
  }

  public static PlainListFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedHeaderPresenter newInstance() {
    return new FeedHeaderPresenter();
  }

  private static abstract class InstanceHolder {
    static final PlainListFactory INSTANCE = new PlainListFactory();
  }
}
