/*
 * Finds the last value an integer progression reaches going from start toward end by step, using
 * non-negative remainders so negative inputs work.
 */
package app.math.progression;

public abstract class ProgressionUtils {

    private static final int modDifference(int first, int last, int step) {
        return positiveMod((positiveMod(first, step) - positiveMod(last, step)), step);
    }

    /**
     * Example: start 1, end 10, step 4 gives remainder (2 - 1) mod 4 = 1, so 9; start 10, end 1,
     * step -4 gives 1 + 1 = 2. An empty range returns end unchanged.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        int remainder;
        if (step <= 0) {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            return start > end ? end + modDifference(start, end, -step) : end;
        }
        if (start >= end) {
            return end;
        } else {
            remainder = modDifference(end, start, step);
        }
        return end - remainder;
    }

    private static final int positiveMod(int value, int modulus) {
        int remainder = value % modulus;
        if (remainder >= 0) {
            return remainder;
        }
        return remainder + modulus;
    }
}
