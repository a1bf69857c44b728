/*
 * Callback with two outcomes: a Uri arrives, or it is dismissed without one.
 */
package ads.targeting;

import android.net.Uri;

public interface UriCallback {
    void onUriReceived(Uri uri);

    void onDismissed();
}
