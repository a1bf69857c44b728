/*
 * Holds the module views' layout resource ids as static int constants; each field only forwards an
 * R.layout value, so a renamed layout file changes only the right-hand side here.
 */
package remoteimage;

/**
 * Layouts of the module views.
 */
public abstract class ResourceLayouts {
    public static final int barrierLayout = R.layout.module_barrier;
    public static final int buttonCard = R.layout.module_button_card;
    public static final int contentPlaceholder = R.layout.module_content_placeholder;
    public static final int fullscreenPager = R.layout.module_fullscreen_pager;
    public static final int gallery = R.layout.module_gallery;
    /**
     * The field name differs from its file: horizontalRecyclerViewItem inflates
     * module_horizontal_list.
     */
    public static final int horizontalRecyclerViewItem = R.layout.module_horizontal_list;
    public static final int imageOnly = R.layout.module_image_only;
    public static final int lottie = R.layout.module_lottie;
    public static final int lottieImage = R.layout.module_lottie_image;
    public static final int pictureItem = R.layout.module_picture_item;
    public static final int placeholderLayout = R.layout.module_placeholder;
    public static final int playerScreen = R.layout.module_player_screen;
    public static final int webScreen = R.layout.module_web_screen;
}
