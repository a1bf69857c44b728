package app.feed2

import app.analytics2.ScreenSection
import app.either.Either

import jalvero.starship.core.network.dataobject.FeedDO
import jalvero.starship.core.network.dataobject.FeedPayloadDO

interface FeedCache {
  fun saveFeedPayload(feedPayloadDO: FeedPayloadDO?, feedType: ScreenSection)

  fun hasFeed(feedDO: FeedDO): Boolean

  // Calls that leave out the second argument of isSeen pass null.
  fun isSeen(id: String?, publicationDate: Either? = null): Boolean
}
