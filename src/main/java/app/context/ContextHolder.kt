/*
 * Holds one nullable Context and notifies registered listeners whenever setContext stores a new
 * one. A listener added while a context is present is called with it immediately, before it is
 * registered.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

public class ContextHolder {
  private val listeners: CopyOnWriteArraySet<ContextListener> = CopyOnWriteArraySet()

  @Volatile
  private var context: Context? = null

  public fun addListener(listener: ContextListener) {
    val ctx: Context? = context
    if (ctx != null) {
      listener.onContextChanged(ctx)
    }
    listeners.add(listener)
  }

  public fun clearContext() {
    // Listeners are not notified when the context is cleared.
    context = null
  }

  public fun setContext(context: Context) {
    this.context = context
    for (listener in listeners) {
      listener.onContextChanged(context)
    }
  }

  public fun getContext(): Context? = context

  public fun removeListener(listener: ContextListener) {
    listeners.remove(listener)
  }
}
