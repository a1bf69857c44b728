/*
 * Three display states for a remote image; only Success carries a bitmap.
 */
package remoteimage

import androidx.compose.ui.graphics.ImageBitmap

internal sealed class RemoteImageState {
    object Empty: RemoteImageState()

    object Loading: RemoteImageState()

    data class Success(val bitmap: ImageBitmap): RemoteImageState()
}
