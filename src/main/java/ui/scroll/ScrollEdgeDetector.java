/*
 * Contract for querying a scrollable view's start and end edges.
 */
package ui.scroll;

import android.view.View;

public interface ScrollEdgeDetector {
    boolean isAtEnd();
    boolean isAtStart();

    View getView();
}
