/*
 * Holds the showcase screen's content and toolbar layout ids as static ints.
 */
package showcaseres;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the showcase screen.
 */
public abstract class LayoutIds {
    public static final int showcaseContent = R.layout.showcase_content;
    public static final int showcaseToolbar = R.layout.showcase_toolbar;
}
