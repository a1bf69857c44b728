/*
 * Returns the BrazeInAppMessageManager from AppServicesModule.Companion. The factory has no
 * inputs, so getInstance hands out one shared factory object.
 */
package app.di3;

import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrazeInAppMessageManagerFactory implements Factory<BrazeInAppMessageManager> {
  public static BrazeInAppMessageManagerFactory getInstance() {
    return Holder.INSTANCE;
  }

  @Override
  public BrazeInAppMessageManager get() {
    return provideInAppMessageManager();
  }

  public static BrazeInAppMessageManager provideInAppMessageManager() {
    return Preconditions.checkNotNull(AppServicesModule.Companion.provideBrazeInAppMessageManager());
  }

  /**
   * Holder is loaded only on the first getInstance call, so INSTANCE is created lazily, and JVM
   * class initialization makes that step thread-safe.
   */
  private abstract static class Holder {
    static final BrazeInAppMessageManagerFactory INSTANCE = new BrazeInAppMessageManagerFactory();
  }
}
