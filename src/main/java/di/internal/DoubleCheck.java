/*
 * Memoizes a delegate Provider: the first get() result is cached and returned to every later call,
 * and wrapping an existing DoubleCheck returns it unchanged.
 */
package di.internal;

/**
 * Caches the first value returned by a delegate provider.
 */
public final class DoubleCheck implements Provider{

    /**
     * Set to null after the first fetch so the delegate can be garbage collected; it is read only
     * while cacheValue is still UNINITIALIZED.
     */
    private volatile Provider delegate;

    private static final Object UNINITIALIZED = new Object();

    /**
     * A private sentinel, so a cached null can be told apart from the state where no value has
     * been fetched yet.
     */
    private volatile Object cacheValue = UNINITIALIZED;

    private DoubleCheck(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider provider(Provider delegate) {
        Preconditions.requireNonNull(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        } else {
            return new DoubleCheck(delegate);
        }
    }

    /**
     * Catches re-entry: synchronized is reentrant, so if delegate.get() calls back into this get()
     * on the same thread, the inner call fills cacheValue first, and the outer result must be that
     * same object or this throws.
     */
    private static Object reentrantCheck(Object currentResult, Object newResult) {
        if (currentResult != UNINITIALIZED && currentResult != newResult) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentResult + " & " + newResult + ". This is likely due to a circular dependency.");
        } else {
            return newResult;
        }
    }

    @Override
    public Object get() {
        Object result = this.cacheValue;
        // Double-checked locking: the delegate is queried at most once.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.cacheValue;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    this.cacheValue = reentrantCheck(this.cacheValue, result);
                    this.delegate = null;
                }
            }
        }

        return result;
    }
}
