package app.support;

/**
 * Navigation actions of the login screens.
 */
public abstract class SupportIds {
    public static final int toLoginPasswordFragment = R.id.to_login_password_fragment;
}
