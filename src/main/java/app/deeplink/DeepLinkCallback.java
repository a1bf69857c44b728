package app.deeplink;

import android.net.Uri;

import java.util.Map;

/**
 * Two separate delivery paths: the raw link, or its parameters as a map.
 */
public interface DeepLinkCallback {
    void onDeepLink(Uri deepLink);

    void onParams(Map<String, Object> params);
}
