package ids;

import ca.brideria.android.lapressemobile.R;

/**
 * View ids of the new content indicator.
 */
public abstract class ViewIds {
    public static final int newContentToast = R.id.new_content_toast;
}
