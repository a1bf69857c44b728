/*
 * Declares callbacks for opening a URI, toggling expansion, showing messages and setting context
 * text.
 */
package app.mraid;

import android.net.Uri;

public interface MraidCallbacks {
    void openUri(Uri uri);

    void setExpanded(boolean expanded);

    void showMessage(String message);

    void setMraidContext(String content);
}
