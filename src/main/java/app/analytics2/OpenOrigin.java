package app.analytics2;

import gt.EnumEntries;
import gt.EnumEntriesKt;

/**
 * getEntries follows declaration order, built once when the class initialises.
 */
public enum OpenOrigin {
   FROM_BUTTON,
   FROM_LEFT_EDGE,
   FROM_DEEPLINK;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
