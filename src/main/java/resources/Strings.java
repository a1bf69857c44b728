package resources;

/**
 * Texts of the shared buttons.
 */
public abstract class Strings {
    public static final int donationLabel = R.string.donation_label;
}
