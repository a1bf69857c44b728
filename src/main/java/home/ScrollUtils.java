package home;

import app.navigation.entry.i0_2;

public abstract class ScrollUtils {
    public static final void scrollToPosition(i0_2 target, int i) {
        scrollIfNeeded(target, i);
    }

    private static final void scrollIfNeeded(i0_2 target, int i) {
        // Both branches call J(i), so S only affects what S itself does.
        if (!target.S(i, false)) {
            target.J(i);
            return;
        }
        target.J(i);
    }
}
