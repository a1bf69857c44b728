/*
 * Archive origins, each carrying a lowercase string that getValue returns; getEntries lists
 * ARCHIVES, UNKNOWN and UNSPECIFIED in that order.
 */
package app.analytics2;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArchiveSource implements Serializable {
   ARCHIVES("archives"),
   UNKNOWN("unknown"),
   UNSPECIFIED("unspecified");

   private final String value;
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
   public static EnumEntries getEntries() {
      return ENTRIES;
   }

   ArchiveSource(String value) {
      this.value = value;
   }

   /**
    * Returns the stored string, not name(), so renaming a constant keeps its value.
    */
   public final String getValue() {
      return this.value;
   }
}
