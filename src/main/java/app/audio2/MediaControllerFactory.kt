/*
 * Creates media3 MediaControllers that connect asynchronously to the session of the app's own
 * TordenoPlaybackService.
 */
package app.audio2

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import media.MediaControllerBuilderHelper
import com.google.common.util.concurrent.ListenableFuture
import jalvero.tordeno.audio.TordenoPlaybackService

class MediaControllerFactory(private val context: Context) : MediaControllerBuilderHelper {
    /**
     * The bundle goes to the session as connection hints. The returned future completes once the
     * controller connects, or fails if the session rejects it, so callers must wait on it before
     * using the controller.
     */
    override fun buildAsync(bundle: Bundle): ListenableFuture<MediaController> =
        MediaController.Builder(
            context, createMediaControllerBuilder()
        )
            .setConnectionHints(bundle)
            .buildAsync()

    /**
     * The token points at TordenoPlaybackService inside this app's package, so the controller
     * binds to that service's session.
     */
    fun createMediaControllerBuilder(): SessionToken {
        return SessionToken(context, ComponentName(context, TordenoPlaybackService::class.java))
    }
}
