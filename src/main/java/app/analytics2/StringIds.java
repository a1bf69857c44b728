package app.analytics2;

/**
 * Strings of the section screens and of the date formatter.
 */
public abstract class StringIds {
    public static final int defaultSectionName = R.string.default_section_name;
    public static final int loginMessage = R.string.login_message;
    public static final int loginCta = R.string.login_cta;
    public static final int firstOfMonth = R.string.first_of_month;
}
