package app.card.horizontal

import android.os.Parcelable
import jalvero.tordeno.card.horizontal.widget.HorizontalRecyclerView

/**
 * Keeps a card list's place across a view recreation: capture takes the list's layout state and
 * cards, restore puts them back on the new list.
 */
class NavigationStateHolder(private val cardHorizontalAdapter: PostListAdapter) {

    class State(val layoutState: Parcelable?, val posts: List<CardItemState>)

    private var recyclerView: HorizontalRecyclerView? = null

    fun restore(recyclerView: HorizontalRecyclerView, state: State?) {
        this.recyclerView = recyclerView
        state ?: return
        if (cardHorizontalAdapter.posts.isEmpty()) {
            cardHorizontalAdapter.posts = state.posts.toMutableList()
        }
        recyclerView.layoutManager?.onRestoreInstanceState(state.layoutState)
    }

    fun capture(): State =
        State(recyclerView?.layoutManager?.onSaveInstanceState(), cardHorizontalAdapter.posts.toList())

    fun flush() {
        recyclerView = null
    }
}
