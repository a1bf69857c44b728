/*
 * Shows a rating dialog through the activity's support FragmentManager. The call is skipped when a
 * fragment already holds the given tag, so a second request with a tag already in use adds
 * nothing.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

public abstract class DialogHelper {
    public static final void showDialog(FragmentActivity activity, BaseRatingDialog dialog, String tag) {
        showDialogIfAbsent(activity, dialog, tag);
    }

    // Shows the dialog only when no fragment with the same tag is already attached.
    private static final void showDialogIfAbsent(FragmentActivity activity, BaseRatingDialog dialog, String tag) {
        // The manager is read through a WeakReference and null-checked. A null manager leaves
        // dialogFragment null, so the dialog is still shown.
        WeakReference ref = new WeakReference<>(
                activity.getSupportFragmentManager()
        );
        FragmentManager fragmentManager = (FragmentManager) ref.get();
        Fragment dialogFragment = fragmentManager != null ? fragmentManager.findFragmentByTag(tag) : null;
        if (dialogFragment == null) {
            dialog.show(activity.getSupportFragmentManager(), tag);
        }
    }
}
