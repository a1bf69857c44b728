package app.res;

/**
 * The value is a literal, so it must be kept equal to the packaged style's id.
 */
public abstract class StyleIds {

  // Raw resource id.
  public static final int dialogStyleId = 2132083152;
}
