package shared;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tordeno.di.ViewIds;

import jalvero.tordeno.media.video.ui.VideoViewContainerFrameLayout;

/**
 * Binds the video layout that card layouts include (card_video): the container the video plays in.
 * Like OverlayBinding it has no inflate method; it is bound from the view its parent found.
 */
public final class IncludedBinding implements ViewBinding {
    private final FrameLayout root;
    public final VideoViewContainerFrameLayout videoContainer;

    private IncludedBinding(FrameLayout root, VideoViewContainerFrameLayout videoContainer) {
        this.root = root;
        this.videoContainer = videoContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static IncludedBinding bind(final View root) {
        final var id = ViewIds.videoContainer;
        final var videoContainer = (VideoViewContainerFrameLayout) ViewBindings.findChildViewById(root, id);
        if (videoContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return new IncludedBinding((FrameLayout) root, videoContainer);
    }
}
