/*
 * Stateless singleton for the flat ClipMode; the constructor is private, so use INSTANCE.
 */
package app.render;

public final class FlatClipMode implements ClipMode {

  public static final FlatClipMode INSTANCE = new FlatClipMode();

  private FlatClipMode() {}
}
