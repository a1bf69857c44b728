/*
 * Converts a GameArchivesPostDO into a PhotoGamePost from a position, a label, a feed container
 * and two indices; the static bridge lets callers omit the container, which then becomes
 * FeedContainer.FEED.
 */
package app.feed.assembler;

import app.article.FeedContainer;
import app.game.post.PhotoGamePost;

import jalvero.starship.core.network.dataobject.GameArchivesPostDO;

public interface SelteViaPostConverter {
   PhotoGamePost toExternal(GameArchivesPostDO post, int position, String label, FeedContainer container, int primaryIndex, int secondaryIndex);

   // Kotlin default-argument bridge: mask bit value 8 selects FeedContainer.FEED for the container.
   static PhotoGamePost toExternal$default(SelteViaPostConverter converter, GameArchivesPostDO post, int position, String label, FeedContainer container, int primaryIndex, int secondaryIndex, int defaultMask, Object superMarker) {
      // Rejects super calls: any non-null marker throws before conversion starts.
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toExternal");
      } else {
         // A mask with bit 8 clear, such as 3, leaves the passed container as it is, even when it
         // is null.
         if ((defaultMask & 8) != 0) {
            container = FeedContainer.FEED;
         }

         return converter.toExternal(post, position, label, container, primaryIndex, secondaryIndex);
      }
   }
}
