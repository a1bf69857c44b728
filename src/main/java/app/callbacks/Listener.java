/*
 * Callback that receives a PhotoFullscreenFragment when an event occurs.
 */
package app.callbacks;

import photofullscreen.PhotoFullscreenFragment;

public interface Listener {
    void onEvent(PhotoFullscreenFragment photo);
}
