/*
 * Contract for deeplink handlers, with an enable flag read and written through DeepLinkFlagsKt
 * against DEFAULT_HANDLER. handleDeeplinkWithDefaults fills in fromNotifications from a mask
 * before it calls handleDeeplink.
 */
package jalvero.tordeno.base.deeplink;

import android.content.Intent;
import android.net.Uri;

import app.links.LinkOrigin;

import content.ContentContext;

/**
 *         Deeplink handler interface.
 */
public interface DeeplinkHandler {
    /**
     * getEnabled and setEnabled both pass this same object to DeepLinkFlagsKt.
     */
    DefaultHolder DEFAULT_HANDLER = DefaultHolder.INSTANCE;

    static boolean getEnabled() {
        return DeepLinkFlagsKt.isDeepLinksEnabled(DEFAULT_HANDLER);
    }

    static void setEnabled(boolean enabled) {
        DeepLinkFlagsKt.setDeepLinksEnabled(DEFAULT_HANDLER, enabled);
    }

    // Bit 4 of default_args selects the default value false for fromNotifications.
    static void handleDeeplinkWithDefaults(DeeplinkHandler handler, LinkOrigin origin, Intent intent, boolean fromNotifications, int default_args, Object object) {
        // Any non-null trailing object throws before the handler is reached.
        if (object != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleDeeplink");
        }
        // When the mask contains the value 4, false replaces fromNotifications: default_args 4 or
        // 5 passes false, while 0 or 3 passes the caller's value.
        handler.handleDeeplink(origin, intent, (default_args & 4) != 0 ? false : fromNotifications);
    }

    boolean canHandle(Uri uri);

    void handleDeeplink(LinkOrigin origin, Intent intent, boolean fromNotifications);

    void openDeeplink(LinkOrigin origin, Uri uri, ContentContext context);

    /**
     * The private constructor leaves INSTANCE as the only holder.
     */
    public static  final class DefaultHolder {

        static final DefaultHolder INSTANCE = new DefaultHolder();

        private DefaultHolder() {
        }
    }
}
