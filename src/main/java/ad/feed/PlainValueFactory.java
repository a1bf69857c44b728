/*
 * Creates a new PostClickBinder on each get through its no-argument constructor. getInstance
 * returns the single factory held by InstanceHolder, which is created on first access.
 */
package ad.feed;

import dagger.internal.Factory;

/**
 * @see PostClickBinder
 */
public final class PlainValueFactory implements Factory {
  @Override
  public PostClickBinder get() {
    return newInstance();
  }

  public static PlainValueFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PostClickBinder newInstance() {
    return new PostClickBinder();
  }

  private static abstract class InstanceHolder {
    static final PlainValueFactory INSTANCE = new PlainValueFactory();
  }
}
