/*
 * Two view ids held as compile-time constants, so they are inlined into the code that reads them.
 */
package app.analytics2;

public abstract class ViewIds {
   public static final int closeButtonId = 2131361882;
   public static final int navigationButtonId = 2131362257;
}
