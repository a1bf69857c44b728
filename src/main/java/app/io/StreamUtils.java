package app.io;

import java.io.File;
import java.io.IOException;

import sqlutil.b_2;
import et.f_2;
import ot.l_2;
import u9.u_2;

public abstract class StreamUtils {

    /**
     * Only drops the FTS sync triggers on the given database; nothing else is released here.
     */
    public static final void release(b_2 database) {
        FtsTriggers.dropFtsSyncTriggers(database);
    }

    public static final Object fetchValue(u_2 fetchers, boolean z, f_2 continuation) {
        return StreamFetcher.fetchValue(fetchers, z, continuation);
    }

    public static final Object fetchWithLimit(u_2 fetchersSelector, boolean z, boolean z2, l_2 textureViewScope) {
        return StreamFetcher.fetchWithLimit(fetchersSelector, z, z2, textureViewScope);
    }

    public static final Object fetchWithLimitAndTimeout(u_2 fetchersSelector, boolean z, boolean z2, l_2 textureViewScope, f_2 continuation) {
        return StreamFetcher.fetchWithLimitAndTimeout(fetchersSelector, z, z2, textureViewScope, continuation);
    }

    /**
     * IOException from the measurement passes straight through to the caller.
     */
    public static final int measureFile(File file) throws IOException {
        return StreamFetcher.measureFile(file);
    }

}
