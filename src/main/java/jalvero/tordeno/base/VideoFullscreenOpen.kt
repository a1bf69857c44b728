/*
 * Object event exposing a public, nullable source view for full-screen opening.
 */
package jalvero.tordeno.base

import android.view.View

data class VideoFullscreenOpen(val source: View?) : ObjectEvent()
