/*
 * Two close actions, each mapped to a camel-case string by getValue, e.g. NAVIGATION_BACK gives
 * "navigationBack"; getEntries keeps declaration order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CloseAction {
   CLOSE_BUTTON("closeButton"),
   NAVIGATION_BACK("navigationBack");

   private final String value;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   CloseAction(String value) {
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }
}
