package app.navigation.entry;

import android.view.View;

public abstract class ViewLookup {
    /**
     * Passes the view straight to ViewResolver.resolve.
     */
    public static final PhotoModuleModel fromView(View view) {
        return ViewResolver.resolve(view);
    }
}
