package resources;

/**
 * Icons of the donation button and the login screens.
 */
public abstract class Drawables {
    public static final int authenticationIcon = R.drawable.ic_authentication;
    public static final int donationIcon = R.drawable.menu_donation_icon;
    public static final int loginIcon = R.drawable.ic_login;
}
