/*
 * Lists the analytics event kinds as plain constants with no attached strings; ENTRIES is built
 * once from values(), so getEntries returns them in declaration order, from PHOTO_OPENED through
 * UNHANDLED.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnalyticsEvent {
   PHOTO_OPENED,
   VIDEO_OPENED,
   WEB_OPENED,
   APP_STORE_OPENED,
   EMAIL_OPENED,
   HORIZONTAL_SWIPE,
   APP_IN_BACKGROUND,
   BACK_BUTTON_PRESSED,
   CLOSED_FROM_TOP,
   CLOSED_FROM_BOTTOM,
   CLOSED_FROM_RIGHT,
   CLOSED_FROM_LEFT,
   OVERLAY_TAPPED,
   STANDALONE_CARD_OPENED,
   NAVIGATION_CONTEXT,
   BACK_PRESSED,
   UNHANDLED;

   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }
}
