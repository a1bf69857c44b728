/*
 * Inflates one fixed video view layout for the playback's container without attaching it; the
 * requested renderer type is ignored.
 */
package cydarel.v1.x

import android.view.LayoutInflater
import android.view.ViewGroup
import cydarel.v1.core.Playback
import cydarel.v1.core.ViewRendererProvider
import videolayouts.Layouts

class VideoViewProvider : ViewRendererProvider() {
  override fun createRenderer(
    playback: Playback,
    rendererType: Int
  ): Any {
    val container: ViewGroup = playback.container
    return LayoutInflater.from(container.context)
        .inflate(Layouts.videoView, container, false)
  }
}
