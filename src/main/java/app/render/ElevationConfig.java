/*
 * Holds a fixed default elevation of 8 and one shared instance whose isEnabled always returns
 * true.
 */
package app.render;

public final class ElevationConfig {

  public static final int DEFAULT_ELEVATION = 8;

  public static final ElevationConfig INSTANCE = new ElevationConfig();

  private ElevationConfig() {}

  public final boolean isEnabled() {
    return true;
  }
}
