package app.layout;

import gt.a_2;
import gt.b_2;

public enum IntrinsicSize {
    Min,
    Max;

    /**
     * Built once from values(), so the list is Min followed by Max.
     */
    private static final a_2 $ENTRIES = b_2.a(values());


    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
