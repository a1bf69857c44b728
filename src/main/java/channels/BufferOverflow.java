package channels;

import gt.a_2;
import gt.b_2;

/**
 * Strategy a channel applies when its buffer is full.
 */
public enum BufferOverflow {
    SUSPEND,

    DROP_OLDEST,

    DROP_LATEST;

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
