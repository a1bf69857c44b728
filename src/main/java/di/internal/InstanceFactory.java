/*
 * Supplies one fixed object: of() rejects null with a NullPointerException, and get() returns the
 * same instance every time.
 */
package di.internal;

public final class InstanceFactory implements ScopedFactory {

    private static final InstanceFactory NULL = new InstanceFactory(null);

    private final Object instance;

    public static ScopedFactory of(Object instance) {
        return new InstanceFactory(Preconditions.checkNotNullWithMessage(instance, "instance cannot be null"));
    }

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
