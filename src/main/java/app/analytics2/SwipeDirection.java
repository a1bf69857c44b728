/*
 * Six swipe directions, including BACK and NONE; getEntries returns them in declaration order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwipeDirection {
   UP,
   DOWN,
   LEFT,
   RIGHT,
   BACK,
   NONE;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
