/*
 * Subclasses FeedRepository with no members of its own, passing context, Gson and
 * RensaRixRepository straight to its constructor.
 */
package news.feed

import android.content.Context
import app.feed.showcase.RensaRixRepository
import app.feed6.FeedRepository
import com.google.gson.Gson

internal class NewsFeedModel(context: Context, gson: Gson, newsNetworkService: RensaRixRepository) :
    FeedRepository(context, gson, newsNetworkService) {

}
