/*
 * Internal concrete subclass that passes its dependencies unchanged to FeedRepository and adds no
 * behaviour.
 */
package app.feed6

import android.content.Context
import app.feed.BaseFeedRepository
import com.google.gson.Gson

internal class FeedRepositoryImpl(
    context: Context,
    gson: Gson,
    newsNetworkService: BaseFeedRepository
) : FeedRepository(context, gson, newsNetworkService)
