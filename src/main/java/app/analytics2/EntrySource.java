/*
 * Entry sources, each with a lowercase string from getSource, such as DEEPLINK giving "deeplink";
 * OTHER comes last in getEntries.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EntrySource {
   DEEPLINK("deeplink"),
   PROFILE("profile"),
   ONBOARDING("onboarding"),
   OTHER("other");

   private final String source;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   EntrySource(String source) {
      this.source = source;
   }

   public final String getSource() {
      return this.source;
   }
}
