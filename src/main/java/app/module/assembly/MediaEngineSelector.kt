package app.module.assembly

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each module list its own video player: made when the list is attached, released when it
 * is detached.
 */
interface MediaEngineSelector {
    fun createPlayer(recyclerView: RecyclerView)

    fun releasePlayer(recyclerView: RecyclerView)
}
