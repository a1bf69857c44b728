/*
 * Content layouts whose getValue strings need not match the constant names: SHOWCASE_CAROUSEL
 * gives "showcaseMultipleGames" and SCREEN_GAME_HOME gives "hompageGameScreen". UNKNOWN is the
 * sixth and last entry in getEntries.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentLayout {
   SHOWCASE_CAROUSEL("showcaseMultipleGames"),
   SHOWCASE_SINGLE_POST("showcaseSinglePost"),
   FEED_SINGLE_POST("feedSinglePost"),
   SCREEN_GAME_HOME("hompageGameScreen"),
   SCREEN_GAME_COMPLETED("screenGameCompleted"),
   UNKNOWN("unknown");

   private final String value;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   ContentLayout(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
