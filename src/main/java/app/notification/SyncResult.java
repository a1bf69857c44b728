package app.notification;

import gt.a_2;
import gt.b_2;

public enum SyncResult {
    SUCCESS,
    FAILED,
    NOT_EXECUTED;

    /**
     * Built once from values(), so the list follows declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());


    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
