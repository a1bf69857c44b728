package remoteimage;

/**
 * Layouts of the module views.
 */
public abstract class ResourceLayouts {
    public static final int barrierLayout = R.layout.barrier_layout;
    public static final int buttonCard = R.layout.button_card;
    public static final int contentPlaceholder = R.layout.content_placeholder;
    public static final int fullscreenPager = R.layout.fullscreen_pager;
    public static final int gallery = R.layout.gallery;
    public static final int horizontalRecyclerViewItem = R.layout.horizontal_recycler_view_item;
    public static final int imageOnly = R.layout.image_only;
    public static final int lottie = R.layout.lottie;
    public static final int lottieImage = R.layout.lottie_image;
    public static final int pictureItem = R.layout.picture_item;
    public static final int placeholderLayout = R.layout.placeholder_layout;
    public static final int playerScreen = R.layout.player_screen;
    public static final int webScreen = R.layout.web_screen;
}
