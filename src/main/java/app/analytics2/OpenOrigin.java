/*
 * Three origins of an open action, button, left edge or deep link, listed by getEntries in that
 * order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OpenOrigin {
   FROM_BUTTON,
   FROM_LEFT_EDGE,
   FROM_DEEPLINK;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
