/*
 * Packs two floats into one long as raw bits, first float in the high half and second in the low
 * half. Also interpolates two packed values one half at a time.
 */
package app.geometry;

import text.joiner.BackEndNotificationNetworkService;

public abstract class PackedFloatUtils {
    public static final long packFloats(float f, float f2) {
        long l = Float.floatToRawIntBits(f);
        // The mask stops the second float's sign bit from spreading into the high half.
        return PackedOffset.create(Float.floatToRawIntBits(f2) & 4294967295L | l << 32);
    }

    public static final long lerpPacked(long j, long j2, float t) {
        float x = BackEndNotificationNetworkService.lerp(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j2 >> 32)), t);
        float y = BackEndNotificationNetworkService.lerp(Float.intBitsToFloat((int) (j & 4294967295L)),
                Float.intBitsToFloat((int) (j2 & 4294967295L)), t);
        return PackedOffset.create((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L);
    }
}
