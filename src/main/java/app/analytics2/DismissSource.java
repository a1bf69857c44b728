/*
 * Dismiss sources whose getValue returns "closeButton", "navigationBack" or "unknown", the first
 * two equal to the strings of CloseAction's constants; getEntries keeps declaration order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DismissSource {
   BUTTON_CLOSE("closeButton"),
   NAVIGATION_BACK("navigationBack"),
   UNKNOWN("unknown");

   private final String value;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   DismissSource(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
