/*
 * Precomputed long masks over a 64-bit layout, exposed through getters: clearHighMask inverts ten
 * one-bits shifted to bit 50, and clearMidMask flips off twenty-five one-bits shifted to bit 25.
 */
package geometry.packed;

import compat.LongCompat;

public abstract class BitMasks {
    private static final long clearHighMask = LongCompat.toLong(~LongCompat.toLong(LongCompat.toLong(1023) << 50));
    private static final long clearMidMask = LongCompat.toLong(0xFFFFFFFFFFFFFFFFL ^ LongCompat.toLong(LongCompat.toLong(33554431) << 25));
    private static final long packedMask;

    static {
        long high = (long) Math.min(0, 1023) << 50;
        long low = 33554431;
        // min(0, 1023) makes high zero, so packedMask is just the low 50 bits.
        packedMask = low | (high | low << 25);
    }

    public static final long getClearHighMask() {
        return clearHighMask;
    }

    public static final long getClearMidMask() {
        return clearMidMask;
    }

    public static final long getPackedMask() {
        return packedMask;
    }
}
