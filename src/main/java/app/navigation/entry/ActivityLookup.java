/*
 * Static wrapper that passes an activity and a view id to findNavController and returns its
 * PhotoModuleModel.
 */
package app.navigation.entry;

import android.app.Activity;

public abstract class ActivityLookup {
    public static final PhotoModuleModel lookupActivity(Activity activity, int viewId) {
        return ActivityNavigationKt.findNavController(activity, viewId);
    }
}
