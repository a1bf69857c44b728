/*
 * Stateless singleton for the rounded ClipMode; the constructor is private, so use INSTANCE.
 */
package app.render;

public final class RoundClipMode implements ClipMode {

  public static final RoundClipMode INSTANCE = new RoundClipMode();

  private RoundClipMode() {}
}
