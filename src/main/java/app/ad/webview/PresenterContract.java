/*
 * Marker interface that adds nothing beyond the MRAID command listener methods it inherits.
 */
package app.ad.webview;

import ad.mraid.MraidCommandListener;

public interface PresenterContract extends MraidCommandListener {
}
