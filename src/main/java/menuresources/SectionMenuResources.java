/*
 * View ids of the sections menu screen, held as int constants that Java code can read directly.
 */
package menuresources;

import ca.brideria.android.lapressemobile.R;

/**
 * Views of the sections menu screen (section_menu_fragment).
 */
public abstract class SectionMenuResources {
    public static final int contextual_feed_recycler_view = R.id.contextual_feed_recycler_view;
    public static final int errorView = R.id.section_menu_error_view;
    /**
     * Same id as contextual_feed_recycler_view, so both names find the same view.
     */
    public static final int sectionList = R.id.contextual_feed_recycler_view;
    public static final int section_menu_native_ad_container = R.id.section_menu_native_ad_container;
}
