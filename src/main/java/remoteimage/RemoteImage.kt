package remoteimage

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide

/**
 * Carica un'immagine remota tramite Glide.
 *
 * @param placeholder Un composable che viene mostrato durante il caricamento dell'immagine.
 * @param empty Un composable che viene mostrato quando l'immagine non esiste.
 */
@Composable
fun RemoteImage(
    uri: Uri?,
    image: @Composable (ImageBitmap) -> Unit,
    placeholder: @Composable () -> Unit,
    empty: @Composable () -> Unit = placeholder
) {
    // Keyed on uri, so a new uri starts from fresh state (Empty or Loading), not the old bitmap.
    val state = remember(uri) {
        mutableStateOf(
            if (uri == null) RemoteImageState.Empty
            else RemoteImageState.Loading
        )
    }

    val context = LocalContext.current

    // With a null uri no request is made, state stays Empty and empty() is shown.
    if(uri != null) {
        // Restarted on uri change; the previous effect's dispose clears its Glide request first.
        DisposableEffect(uri) {
            val target = Glide
                .with(context)
                .asBitmap()
                .load(uri)
                .into(RemoteImageTarget(state))

            RemoteImageDisposable(target, state)
        }
    }

    // Failure shows empty, not placeholder, because the target sets Empty.
    when(val s = state.value) {
        is RemoteImageState.Success -> image(s.bitmap)
        RemoteImageState.Empty -> empty()
        RemoteImageState.Loading -> placeholder()
    }
}
