/*
 * Nine screen sections with no attached strings, ending in UNKNOWN; getEntries and the ordinals
 * follow this declaration order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenSection {
   NEWS_FEED,
   CONTEXTUAL_NEWS_FEED,
   BOOKMARK,
   SEARCH,
   SHOWCASE,
   GAMES,
   MENU,
   SECTION,
   UNKNOWN;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
