/*
 * isEnabled reports defaultFlag, which is false unless a subclass overrides it.
 */
package diagnostics;

public abstract class FlagDefaults extends FlagSource {
    @Override
    public boolean isEnabled() {
        return defaultFlag();
    }

    public boolean defaultFlag() {
        return false;
    }
}
