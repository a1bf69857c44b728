package home;

import androidx.navigation.NavController;

public abstract class ScrollUtils {
    public static final void scrollToPosition(NavController target, int i) {
        scrollIfNeeded(target, i);
    }

    private static final void scrollIfNeeded(NavController target, int i) {
        // Both branches call J(i), so S only affects what S itself does.
        if (!target.popBackStack(i, false)) {
            target.navigate(i);
            return;
        }
        target.navigate(i);
    }
}
