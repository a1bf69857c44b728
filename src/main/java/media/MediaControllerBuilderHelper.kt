package media

import android.os.Bundle
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.ListenableFuture

/**
 * Connects a MediaController to the app's playback session.
 */
interface MediaControllerBuilderHelper {
    fun buildAsync(bundle: Bundle): ListenableFuture<MediaController>
}
