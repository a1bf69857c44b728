package fullscreen

import android.view.View

/**
 * An activity that lays a fullscreen photo or video container over its content, edge to edge.
 */
interface FullscreenHost {
    fun setFullscreen(status: Boolean, givenContainer: View?)
}
