/*
 * Dagger factory with no dependencies. getInstance returns one shared ModeProvider, and get
 * returns a new NativeCustomAdMapper on every call.
 */
package app.feed.nativead;

import dagger.internal.Factory;

public final class ModeProvider
implements Factory {
    public static ModeProvider getInstance() {
        return ModeProvider.Holder.INSTANCE;
    }

    public static NativeCustomAdMapper createState() {
        return new NativeCustomAdMapper();
    }

    @Override
    public NativeCustomAdMapper get() {
        return ModeProvider.createState();
    }

    /**
     * The JVM initializes this nested holder class on first access, so INSTANCE is created lazily
     * and only once, even across threads.
     */
    private abstract static class Holder {
        static final ModeProvider INSTANCE = new ModeProvider();
    }

}
