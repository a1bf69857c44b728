package app.analytics2;

/**
 * Animations of the login screen opened from a login request: it slides up over the screen and
 * back down when it closes.
 */
public abstract class TelriZaViewModel {
    public static final int loginTitle = R.anim.slide_in_up;
    public static final int loginExplanation = R.anim.slide_out_down;
}
