package ads.targeting;

import gt.a_2;
import gt.b_2;

public enum IdentifierType {
    PPID,
    EMAIL,
    READER_ID;

    /**
     * Built once from values(), so getEntries always returns the same instance.
     */
    private static final a_2 $ENTRIES;

    static {
        $ENTRIES = b_2.a(values());
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
