/*
 * Object event whose private nullable view still counts in equals and toString.
 */
package jalvero.tordeno.base

import android.view.View

data class VideoFullscreenClose(private val source: View?) : ObjectEvent()
