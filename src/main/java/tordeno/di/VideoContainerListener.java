/*
 * Callback that hands an implementer a VideoViewContainerFrameLayout through
 * onVideoContainerReady.
 */
package tordeno.di;

import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout;

public interface VideoContainerListener {
    void onVideoContainerReady(VideoViewContainerFrameLayout videoViewContainerFrameLayout);
}
