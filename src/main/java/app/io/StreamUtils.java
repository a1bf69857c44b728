/*
 * Static pass-throughs over Room database helpers. release hands a b_2 database to
 * FtsTriggers.dropFtsSyncTriggers. measureFile forwards to StreamFetcher and lets its IOException
 * propagate. The three fetch methods pass their flags, callback and Continuation to StreamFetcher
 * unchanged and return its Object result without a cast.
 */
package app.io;

import java.io.File;
import java.io.IOException;

import sqlutil.b_2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import androidx.room.RoomDatabase;

public abstract class StreamUtils {

    public static final void release(b_2 database) {
        FtsTriggers.dropFtsSyncTriggers(database);
    }

    public static final Object fetchValue(RoomDatabase fetchers, boolean z, Continuation continuation) {
        return StreamFetcher.fetchValue(fetchers, z, continuation);
    }

    public static final Object fetchWithLimit(RoomDatabase fetchersSelector, boolean z, boolean z2, Function1 textureViewScope) {
        return StreamFetcher.fetchWithLimit(fetchersSelector, z, z2, textureViewScope);
    }

    public static final Object fetchWithLimitAndTimeout(RoomDatabase fetchersSelector, boolean z, boolean z2, Function1 textureViewScope, Continuation continuation) {
        return StreamFetcher.fetchWithLimitAndTimeout(fetchersSelector, z, z2, textureViewScope, continuation);
    }

    public static final int measureFile(File file) throws IOException {
        return StreamFetcher.measureFile(file);
    }

}
