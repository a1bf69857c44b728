/*
 * Joins list elements into text with a separator, prefix, postfix and optional element limit, and
 * drops nulls from lists. joinToString passes a StringBuilder to joinTo, which writes the prefix,
 * the elements (each rendered by appendElement) and the postfix. joinToString$default first fills
 * in defaults chosen by a bit mask.
 */
package text.joiner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import functions.EventFilter;

public abstract class TextJoiner {
    /**
     * With a transform, its result is cast to CharSequence and appended; without one, null and
     * CharSequence go through append(CharSequence), which writes "null" for null, a Character is
     * appended as one char, and anything else is appended by toString().
     */
    private static final <T> void appendElement(Appendable buffer, T element, EventFilter transform) throws IOException {
        if (transform != null) {
            buffer.append((CharSequence) transform.invoke(element));
            return;
        }
        if (element == null ? true : element instanceof CharSequence) {
            buffer.append((CharSequence) element);
        } else if (element instanceof Character) {
            buffer.append(((Character) element).charValue());
        } else {
            buffer.append(element.toString());
        }
    }

    /**
     * Keeps the non-null elements in their original order, reading by index into a result presized
     * to the input's size.
     */
    public static final <T> List<T> filterNotNull(List<? extends T> iterable) {
        ArrayList arrayList = new ArrayList(iterable.size());
        int size = iterable.size();
        for (int i = 0; i < size; i++) {
            Object obj = iterable.get(i);
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    private static final <T, A extends Appendable> A joinTo(List<? extends T> source, A output, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, EventFilter transform) {
        try {
            output.append(prefix);
            int count = 0;
            int size = source.size();
            for (int i = 0; i < size; i++) {
                Object obj = source.get(i);
                count++;
                // The separator comes before every element after the first, including the one that
                // then exceeds the limit: [a, b, c] with limit 2 and truncated "..." gives "a, b,
                // ...".
                if (count > 1) {
                    output.append(separator);
                }
                if (limit < 0 || count <= limit) {
                    appendElement(output, obj, transform);
                } else {
                    break;
                }
            }
            // Only a list longer than the limit gets the truncated marker; with limit 0 an empty
            // list gets nothing, while [a] yields only the marker.
            if (limit >= 0 && count > limit) {
                output.append(truncated);
            }
            output.append(postfix);
            return output;
        } catch (Throwable thrown) {
            // An IOException from the Appendable leaves this method unchecked and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static String joinToString$default(List source, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, EventFilter transform, int mask, Object unused) {
        // Each mask bit marks an argument left at its default: 1 gives separator ", ", 2 an empty
        // prefix, 4 an empty postfix, 8 limit -1 (no limit), 16 "..." and 32 no transform; with
        // mask 63, [1, 2] becomes "1, 2".
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        prefix = ((mask & 2) != 0) ? "" : prefix;
        postfix = ((mask & 4) != 0) ? "" : postfix;
        limit = ((mask & 8) != 0) ? -1 : limit;
        truncated = ((mask & 16) != 0) ? "..." : truncated;
        transform = ((mask & 32) != 0) ? null : transform;
        return joinToString(source, separator, prefix, postfix, limit, truncated, transform);
    }

    public static final Void noSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static final void unsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static final <T> String joinToString(List<? extends T> source, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, EventFilter transform) {
        StringBuilder builder = new StringBuilder();
        joinTo(source, builder, separator, prefix, postfix, limit, truncated, transform);
        String result = builder.toString();
        return result;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
