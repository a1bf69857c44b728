package app.feed2;

import app.analytics2.ScreenSection;
import app.either.Either;

import jalvero.starship.core.network.dataobject.FeedDO;
import jalvero.starship.core.network.dataobject.FeedPayloadDO;

public interface FeedCache {
  void saveFeedPayload(FeedPayloadDO feedPayloadDO, ScreenSection screenSection);

  boolean hasFeed(FeedDO feedDO);

  boolean isSeen(String str, Either either);

  // Bridge for calls that leave out the second argument of isSeen.
  static boolean isSeen$default(FeedCache feedCache, String str, Either either, int bitMask, Object bitMask2) {
    // A non-null last argument marks a super call, which this bridge rejects.
    if (bitMask2 == null) {
      // Mask bit 2 marks the second argument as omitted, so isSeen receives null.
      if ((bitMask & 2) != 0) {
        either = null;
      }
      return feedCache.isSeen(str, either);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: isSeen");
  }
}
