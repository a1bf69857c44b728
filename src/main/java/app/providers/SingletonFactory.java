/*
 * A Dagger factory with no inputs. Its single shared instance lives in InstanceHolder and is
 * created when getInstance first runs, and get() returns a new BookmarkStatusMapper on every call.
 */
package app.providers;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<BookmarkStatusMapper> {
  @Override
  public BookmarkStatusMapper get() {
    return newInstance();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static BookmarkStatusMapper newInstance() {
    return new BookmarkStatusMapper();
  }

  private abstract static class InstanceHolder {
    static final SingletonFactory INSTANCE = new SingletonFactory();
  }
}
