package images

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import app.imageloading.loadBitmapSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the image at uri off the main thread and shows it through content; placeholder shows
 * while it loads, and when there is no uri or it can't be loaded.
 */
@Composable
fun UriBitmapContent(
    uri: Uri?,
    content: @Composable (ImageBitmap) -> Unit,
    placeholder: @Composable () -> Unit,
) {
    val context = LocalContext.current
    val bitmap by produceState<ImageBitmap?>(null, uri) {
        value = uri?.let { withContext(Dispatchers.IO) { it.toString().loadBitmapSync(context)?.asImageBitmap() } }
    }
    bitmap?.let { content(it) } ?: placeholder()
}
