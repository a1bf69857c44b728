package app.analytics2;

import gt.EnumEntries;
import gt.EnumEntriesKt;

/**
 * getEntries follows declaration order, built once when the class initialises.
 */
public enum NotificationType {
   SYSTEM_SETTINGS,
   BREAKING_NEWS,
   PERSONALIZED;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
