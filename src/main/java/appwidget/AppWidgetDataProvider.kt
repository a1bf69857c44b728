/*
 * Loads the stored filtered feed once, when the provider is constructed, and turns it into widget
 * rows exposed as `items`. The DAO query runs on the computation scheduler. Parsing, storing and
 * notifying happen in the success handler on the main thread. Whenever the stored list is
 * non-empty, an "updateList" broadcast goes to AppWidget so the widget can refresh. Subscription
 * handling is delegated to the SubscribeBridge passed in.
 */
package appwidget

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import jalvero.tordeno.app.widget.AppWidget
import jalvero.starship.core.network.dataobject.FeedDO
import app.feed.filtered.FilteredFeedDao
import app.feed.filtered.FilteredFeedEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.bridge.SubscribeBridge

class AppWidgetDataProvider(
    private val disposer: SubscribeBridge,
    private val dao: FilteredFeedDao,
    private val jsonConverter: Gson,
    private val context: Context,
    private val appWidgetModelAssembler: AppWidgetModelAssembler
) : SubscribeBridge by disposer {

    /**
     * Written only through setItemsAndNotify; the remote views factory reads it.
     */
    var items: List<AppWidgetModel> = emptyList(); private set

    init {
        // Runs after all constructor properties are assigned, so loading starts as soon as the
        // provider exists.
        subscribeToFeed()
    }

    private fun sendUpdateBroadcast() {
        Intent(context, AppWidget::class.java).apply {
            action = "updateList"
        }.let(context::sendBroadcast)
    }

    private fun setItemsAndNotify(newItems: List<AppWidgetModel>) {
        items = newItems
        // An empty list still replaces the items but sends no broadcast.
        if (items.isNotEmpty()) {
            sendUpdateBroadcast()
        }
    }

    private fun subscribeToFeed() = dao.loadFeed("[]")
        .toSingle()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeSingle(onSuccess = ::onFeedEmitted)

    private fun onFeedEmitted(entity: FilteredFeedEntity?) {
        handleFeed(entity)
    }

    private fun parseFeed(entity: FilteredFeedEntity): List<AppWidgetModel> {
        // A blank payload yields an empty list, which is stored without a broadcast.
        if (entity.json.isBlank()) {
            return emptyList()
        }
        val feedDo = jsonConverter.fromJson(entity.json, FeedDO::class.java)
        // Null data, blocks or content add no items instead of failing.
        val items = feedDo.data?.blocks?.flatMap { it.content?.items ?: emptyList() }
        return appWidgetModelAssembler.toWidgetModels(items ?: emptyList())
    }

    private fun handleFeed(entity: FilteredFeedEntity?) {
        // A null entity keeps the current items; if those are non-empty, they are re-stored and
        // broadcast again.
        val newItems = entity?.let { parseFeed(it) } ?: items
        setItemsAndNotify(newItems)
    }

}
