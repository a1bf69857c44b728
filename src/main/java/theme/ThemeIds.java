/*
 * Two integer style identifiers, primary and secondary, held as compile-time constants.
 */
package theme;

public abstract class ThemeIds {

    public static final int STYLE_PRIMARY = 2132018072;

    public static final int STYLE_SECONDARY = 2132018073;
}
