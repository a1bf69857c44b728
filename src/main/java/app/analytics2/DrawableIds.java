/*
 * Gives resource ids short names: two post row layouts, a default and a dossier one, then colour
 * and drawable ids. Each value is an int id, not a colour or image, so callers must resolve it
 * through resources.
 */
package app.analytics2;

/**
 * Colours, drawables and layouts of the feed, section and game screens.
 */
public abstract class DrawableIds {
    /**
     * The two layout ids point to different layout files, so choosing one over the other changes
     * which view tree is inflated.
     */
    public static final int LAYOUT_DEFAULT = R.layout.post_module;
    public static final int LAYOUT_DOSSIER = R.layout.post_module_dossier;
    public static final int background = R.color.screen_background;
    public static final int contentBackground = R.color.content_background;
    public static final int defaultCardBackground = R.color.default_card_background;
    public static final int defaultSectionColor = R.color.default_section_color;
    /**
     * This and selectedSectionBackground are drawable ids; the other entries below are colour ids
     * and need a colour lookup instead.
     */
    public static final int defaultThumbnail = R.drawable.default_thumbnail;
    public static final int headlineBgColor = R.color.headline_background;
    public static final int labelBackground = R.color.label_background;
    public static final int placeholder = R.color.placeholder_background;
    public static final int scaffoldBackground = R.color.scaffold_background;
    public static final int selectedSectionBackground = R.drawable.selected_section_background;
    public static final int toolbarBackground = R.color.toolbar_background;
}
