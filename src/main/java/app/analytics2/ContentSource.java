/*
 * Content origins with capitalized strings from getSource, e.g. SERIE gives "Serie"; the accessor
 * is getSource rather than getValue, and getEntries keeps declaration order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContentSource {
   FEED("Feed"),
   EPISODE("Episode"),
   SERIE("Serie"),
   PLAYER("Player"),
   OTHER("Other");

   private final String source;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   ContentSource(String source) {
      this.source = source;
   }

   public final String getSource() {
      return this.source;
   }
}
