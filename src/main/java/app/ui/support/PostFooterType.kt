package app.ui.support

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

/**
 * A back callback bound to one dispatcher at a fixed priority: register hands it the action to run
 * on back, unregister takes it off again.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
open class PostFooterType(
    private val onBackInvokedDispatcher: OnBackInvokedDispatcher,
    private val priority: Int,
) : OnBackInvokedCallback {

    private var onBack: (() -> Unit)? = null

    fun register(onBack: () -> Unit) {
        this.onBack = onBack
        onBackInvokedDispatcher.registerOnBackInvokedCallback(priority, this)
    }

    fun unregister() {
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(this)
        onBack = null
    }

    override fun onBackInvoked() {
        onBack?.invoke()
    }
}
