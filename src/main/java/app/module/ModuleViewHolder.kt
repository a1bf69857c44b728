package app.module

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one module row. The adapter calls bind when a module is shown, then unbind and reset
 * when the row is recycled.
 */
abstract class ModuleViewHolder(root: View) : RecyclerView.ViewHolder(root) {

    open fun bind(item: ModuleModel) {}

    open fun unbind() {}

    /**
     * Called after unbind, once the recycle subscribers have seen the holder.
     */
    open fun reset() {}

    open fun onViewRecycled() {}

    open fun onViewDetachedFromWindow() {}
}
