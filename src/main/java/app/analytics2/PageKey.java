/*
 * A single page key, HOME, whose getValue returns "home"; getEntries holds exactly that one entry.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageKey {
   HOME("home");

   private final String value;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   PageKey(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
