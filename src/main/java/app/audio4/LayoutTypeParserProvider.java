/*
 * Dagger factory that builds a new LayoutTypeParser on every get(), while the factory itself is
 * one lazily created instance kept in a nested holder class.
 */
package app.audio4;

import dagger.internal.Factory;

public final class LayoutTypeParserProvider implements Factory {

    private static abstract class SingletonHolder {
        static final LayoutTypeParserProvider INSTANCE = new LayoutTypeParserProvider();
    }

    public static LayoutTypeParserProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static LayoutTypeParser createParser() {
        return new LayoutTypeParser();
    }

    @Override
    public LayoutTypeParser get() {
        return createParser();
    }
}
