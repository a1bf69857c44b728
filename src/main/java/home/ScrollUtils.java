package home;

import androidx.navigation.NavController;

public abstract class ScrollUtils {
    public static final void scrollToPosition(NavController target, int i) {
        scrollIfNeeded(target, i);
    }

    private static final void scrollIfNeeded(NavController target, int i) {
        // Both branches navigate to i; the inclusive pop first takes any copy of i off the back stack.
        if (!target.popBackStack(i, true)) {
            target.navigate(i);
            return;
        }
        target.navigate(i);
    }
}
