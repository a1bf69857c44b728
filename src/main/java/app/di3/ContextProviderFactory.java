package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.OsVersion;

/**
 * Returns the OsVersion taken from AndroidVersionProvider.getOsVersion. The component is held
 * directly and asked on every get.
 */
public final class ContextProviderFactory implements Factory<OsVersion> {
  private final AndroidVersionProvider component;

  private ContextProviderFactory(AndroidVersionProvider component) {
    this.component = component;
  }

  @Override
  public OsVersion get() {
    return provideContext(component);
  }

  public static ContextProviderFactory create(AndroidVersionProvider component) {
    return new ContextProviderFactory(component);
  }

  public static OsVersion provideContext(AndroidVersionProvider component) {
    return Preconditions.checkNotNull(component.getOsVersion());
  }
}
