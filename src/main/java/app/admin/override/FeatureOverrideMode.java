/*
 * Lists three override states for a feature; getEntries returns a Kotlin EnumEntries list built
 * once from values(), in declaration order.
 */
package app.admin.override;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeatureOverrideMode {
    Remote,
    Enabled,
    Disabled;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
