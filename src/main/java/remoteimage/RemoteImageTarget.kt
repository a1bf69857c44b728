/*
 * Glide target that turns load results into changes of a shared image state, which Compose reads
 * to choose what to show.
 */
package remoteimage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class RemoteImageTarget(private val state: MutableState<RemoteImageState>)
    : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Only a state still Loading accepts the bitmap, so Empty or Success stays as it is.
        if(state.value == RemoteImageState.Loading) {
            state.value = RemoteImageState.Success(resource.asImageBitmap())
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        state.value = RemoteImageState.Empty
    }
}
