/*
 * Static null checks for the provider code; the returning ones hand back their argument unchanged,
 * so they can wrap expressions inline.
 */
package di.internal;

public abstract class Preconditions {

    /**
     * Reports a missing value by class name, e.g. a null value with class a.B gives the message
     * "a.B must be set".
     */
    public static void checkIsSet(Object value, Class<?> cls) {
        if (value == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    /** Returns the {@code reference} if it is non-null. Otherwise this throws a {@link
     * NullPointerException}.
     */
    public static Object requireNonNull(Object reference) {
        // Calling getClass() on null throws the NullPointerException with no message.
        reference.getClass();
        return reference;
    }

    public static Object checkNotNullWithMessage(Object arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }

    public static Object checkNotNullProvided(Object provided) {
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
