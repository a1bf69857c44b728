package app.ready

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import pf.i_2
import xe.a_2

class ReadyRequestListener(private val onReady: () -> Unit) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: i_2<Drawable>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: i_2<Drawable>?,
        dataSource: a_2,
        isFirstResource: Boolean,
    ): Boolean {
        onReady()
        // Returning false lets Glide go on and set the drawable on the target. onReady runs only
        // on success, never on failure.
        return false
    }
}
