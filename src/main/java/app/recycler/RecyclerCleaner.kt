package app.recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Lets go of the views a RecyclerView keeps once its adapter is done with it: the recycled holders
 * in its pool are dropped, so none of them outlives the list.
 */
object RecyclerCleaner {

    fun clean(recyclerView: RecyclerView) {
        recyclerView.recycledViewPool.clear()
    }
}
