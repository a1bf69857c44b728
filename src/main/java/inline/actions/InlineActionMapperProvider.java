/*
 * Dagger factory that builds a new InlineActionMapper on each get call, with one shared factory
 * instance held by a nested holder class.
 */
package inline.actions;

import dagger.internal.Factory;

/**
 * A provider for constructing an {@link InlineActionMapper} from Dagger.
 */
public final class InlineActionMapperProvider implements Factory {

    @Override
    public InlineActionMapper get() {
        return create();
    }

    public static InlineActionMapper create() {
        return new InlineActionMapper();
    }

    public static InlineActionMapperProvider instance() {
        return InlineActionMapperProvider.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely on first use.
     */
    private static abstract class InstanceHolder {
        static final InlineActionMapperProvider INSTANCE = new InlineActionMapperProvider();
    }
}
