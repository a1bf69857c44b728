/*
 * Picks a layout per media item and inflates it as a StyledPlayerView for the playback's
 * container.
 */
package cydarel.v1.exoplayer

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.StyledPlayerView
import cydarel.v1.core.Playback
import cydarel.v1.core.ViewRendererProvider
import media.Media
import playerlayouts.Layouts

/**
 * A [ViewRendererProvider] that creates [StyledPlayerView] from xml files.
 */
class StyledPlayerViewProvider : ViewRendererProvider() {
  override fun getRendererType(
    container: ViewGroup,
    media: Media
  ): Int {
    // Any non-null hint selects the hinted layout; the hint's value is never read.
    return if (media.rendererHint != null) Layouts.hintedPlayerLayout else Layouts.defaultPlayerLayout
  }

  override fun createRenderer(
    playback: Playback,
    rendererType: Int
  ): StyledPlayerView {
    // Inflated unattached with the container as parent; the cast throws if the layout root is not
    // a StyledPlayerView.
    return LayoutInflater.from(playback.container.context)
        .inflate(rendererType, playback.container, false) as StyledPlayerView
  }
}
