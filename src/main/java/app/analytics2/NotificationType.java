/*
 * Three notification kinds with no attached strings; getEntries returns them in declaration order.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationType {
   SYSTEM_SETTINGS,
   BREAKING_NEWS,
   PERSONALIZED;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
