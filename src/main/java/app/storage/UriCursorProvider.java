/*
 * Abstracts querying an Android content Uri to obtain a Cursor.
 */
package app.storage;

import android.database.Cursor;
import android.net.Uri;

interface UriCursorProvider {

    Cursor queryUri(Uri uri);
}
