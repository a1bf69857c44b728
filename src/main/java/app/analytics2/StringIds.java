package app.analytics2;

/**
 * Strings of the section screens.
 */
public abstract class StringIds {
    public static final int defaultSectionName = R.string.default_section_name;
    public static final int loginMessage = R.string.login_message;
    public static final int loginCta = R.string.login_cta;
}
