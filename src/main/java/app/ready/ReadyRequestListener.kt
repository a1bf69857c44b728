/*
 * Glide request listener that runs the onReady callback once a drawable has loaded and does
 * nothing when loading fails.
 */
package app.ready

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource

class ReadyRequestListener(private val onReady: () -> Unit) : RequestListener<Drawable> {

    /**
     * Returning false lets Glide handle the failure in its usual way; onReady is not called.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        onReady()
        // Returning false lets Glide still set the resource on the target itself.
        return false
    }
}
