package app.res;

/**
 * The value is a literal, so it must be kept equal to the packaged layout's id.
 */
public abstract class LayoutIds {

  // Raw resource id.
  public static final int dialogLayoutId = 2130968768;
}
