package remoteimage;

/**
 * Colours of the shared buttons, icons, content cards and picture placeholders; the night
 * resources give their dark-theme values.
 */
public abstract class ThemeColorToken {
    public static final int Container = R.color.button_container;
    public static final int Content = R.color.button_content;
    public static final int RIPPLE_DEFAULT = R.color.content_card_ripple;
    public static final int RIPPLE_LOGIN = R.color.content_card_ripple_login;
    public static final int gradientEnd = R.color.picture_gradient_end;
    public static final int gradientStart = R.color.picture_gradient_start;
    public static final int iconText = R.color.icon_text;
    public static final int newPostIndicator = R.color.new_post_indicator;
    public static final int placeholder = R.color.placeholder_background;
}
