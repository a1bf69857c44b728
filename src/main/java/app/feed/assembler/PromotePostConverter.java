/*
 * Converts a PromotePostDO into a PromoteGamePost from a position, a label, a feed container and
 * two indices; the static bridge lets callers omit the container, which then falls back to
 * FeedContainer.FEED.
 */
package app.feed.assembler;

import app.article.FeedContainer;
import app.game.post.PromoteGamePost;

import jalvero.starship.core.network.dataobject.PromotePostDO;

public interface PromotePostConverter {
   PromoteGamePost toExternal(PromotePostDO post, int position, String label, FeedContainer container, int primaryIndex, int secondaryIndex);

   // Kotlin default-argument bridge: mask bit value 8 selects FeedContainer.FEED for the container.
   static PromoteGamePost toExternal$default(PromotePostConverter converter, PromotePostDO post, int position, String label, FeedContainer container, int primaryIndex, int secondaryIndex, int defaultMask, Object superMarker) {
      // A non-null marker signals a super call, which the bridge rejects.
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toExternal");
      } else {
         // Only bit 8 of the mask matters: a mask of 8 or 12 swaps in FEED, and a mask of 4 keeps
         // the caller's container.
         if ((defaultMask & 8) != 0) {
            container = FeedContainer.FEED;
         }

         return converter.toExternal(post, position, label, container, primaryIndex, secondaryIndex);
      }
   }
}
