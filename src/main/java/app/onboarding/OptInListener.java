/*
 * Callback for a change to an opt-in setting; it receives the new enabled state as a boolean.
 */
package app.onboarding;

public interface OptInListener {
    void onOptInChanged(boolean enabled);
}
