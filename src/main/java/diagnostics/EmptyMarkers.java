/*
 * Holds one shared Markers.Marker with no members of its own, returned by getEmptyMarker on every
 * call.
 */
package diagnostics;

import markers.Markers;

public abstract class EmptyMarkers {

    private static final Markers.Marker EMPTY_MARKER = new Markers.Marker() {
    };

    public static final Markers.Marker getEmptyMarker() {
        return EMPTY_MARKER;
    }
}
