package app.render;

/**
 * Stateless singleton for the no-clip ClipMode; the constructor is private, so use INSTANCE.
 */
public final class NoClipMode implements ClipMode {

  public static final NoClipMode INSTANCE = new NoClipMode();

  private NoClipMode() {}
}
