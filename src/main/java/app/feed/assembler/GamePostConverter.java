/*
 * Converts a GamePostDO into a GameButtonPost from a position, a label, a feed container and two
 * indices; the static bridge lets callers omit the container, which then falls back to
 * FeedContainer.FEED.
 */
package app.feed.assembler;

import app.article.FeedContainer;
import app.game.post.GameButtonPost;

import jalvero.starship.core.network.dataobject.GamePostDO;

public interface GamePostConverter {
   GameButtonPost toExternal(GamePostDO post, int position, String label, FeedContainer container, int primaryIndex, int secondaryIndex);

   // Kotlin default-argument bridge: mask bit value 8 selects FeedContainer.FEED for the container.
   static GameButtonPost toExternal$default(GamePostConverter converter, GamePostDO post, int position, String label, FeedContainer container, int primaryIndex, int secondaryIndex, int defaultMask, Object superMarker) {
      // A non-null marker means a super call, which the bridge refuses by throwing.
      if (superMarker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toExternal");
      } else {
         // Only bit 8 is tested, so a mask of 9 still swaps in FEED while a mask of 7 keeps the
         // passed container.
         if ((defaultMask & 8) != 0) {
            container = FeedContainer.FEED;
         }

         return converter.toExternal(post, position, label, container, primaryIndex, secondaryIndex);
      }
   }
}
