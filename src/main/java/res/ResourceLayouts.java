package res;

import ca.brideria.android.lapressemobile.R;

/**
 * Layouts of the nested fullscreen lists.
 */
public abstract class ResourceLayouts {
    public static final int horizontalItem = R.layout.horizontal_item;
    public static final int nestedItem = R.layout.nested_item;
}
