/*
 * Maps a layout name onto a LayoutType, treating null as Standard and rejecting any other unknown
 * name with an exception.
 */
package app.audio4;

import android.media.UnsupportedSchemeException;

import app.layout.LayoutType;

public final class LayoutTypeParser {
    public final LayoutType parseLayout(String str) {
        if (str == null) {
            return LayoutType.Standard;
        }
        // Switches on the string's hash and then confirms with equals, so a hash collision alone
        // cannot pick a layout; matching is case-sensitive, so "podcast" gives Podcast while
        // "Podcast" throws.
        int hashCode = str.hashCode();
        if (hashCode != -405568764) {
            if (hashCode != 1312628413) {
                if (hashCode == 1843625675 && str.equals("dossier")) {
                    return LayoutType.Dossier;
                }
            } else if (str.equals("standard")) {
                return LayoutType.Standard;
            }
        } else if (str.equals("podcast")) {
            return LayoutType.Podcast;
        }
        // sneakyThrow lets the checked UnsupportedSchemeException escape without parseLayout
        // declaring it.
        throw sneakyThrow(new UnsupportedSchemeException("The layout : " + str + " is not support"));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
