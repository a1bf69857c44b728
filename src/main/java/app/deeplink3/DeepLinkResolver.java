/*
 * Contract for resolving a link Uri from its origin, content context and webview flag, in Kotlin
 * suspend style with a Continuation.
 */
package app.deeplink3;

import android.net.Uri;

import app.links.LinkOrigin;
import content.ContentContext;
import kotlin.coroutines.Continuation;

public interface DeepLinkResolver {
    Object resolveLink(LinkOrigin linkOrigin, Uri uri, ContentContext contentContext, boolean launchLinkInWebview, Continuation continuation);
}
