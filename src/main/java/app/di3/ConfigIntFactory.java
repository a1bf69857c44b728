/*
 * Exposes the int from AppModule.getLoadingFeedLayout as an Integer binding.
 */
package app.di3;

import dagger.internal.Factory;

public final class ConfigIntFactory implements Factory<Integer> {
  private final AppModule component;

  private ConfigIntFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Integer get() {
    // configValue returns a primitive int, which is boxed here to satisfy Factory<Integer>. No
    // null check is needed because an int cannot be null.
    return configValue(component);
  }

  public static ConfigIntFactory create(AppModule component) {
    return new ConfigIntFactory(component);
  }

  public static int configValue(AppModule component) {
    return component.getLoadingFeedLayout();
  }
}
