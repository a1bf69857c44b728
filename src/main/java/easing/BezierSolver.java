/*
 * Locates parameters t in [0, 1] where one-dimensional Bezier curves have roots or extremes, and
 * evaluates those curves. boundsOf solves the derivative with solveQuadratic, adds the inflection
 * candidate through storeRoot, then samples each stored t with sampleCurve to widen the endpoint
 * range. Every root writer goes through storeClampedRoot, which clamps, rejects and counts.
 * solveForT solves a full cubic separately and returns one root or NaN.
 */
package easing;

import text.joiner.FloatMath;

public abstract class BezierSolver {
    public static final int storeRoot(float t, float[] roots, int offset) {
        return storeClampedRoot(t, roots, offset);
    }

    /**
     * roots needs three free slots from offset, since up to three are written. Example a=0, b=1,
     * c=1, d=0: the derivative root is 0.5, the inflection denominator is zero so that t is
     * rejected, and sampleCurve at 0.5 gives 0.75, so min 0 and max 0.75 go to h_2.a.
     */
    public static final long boundsOf(float a, float b, float c, float d, float[] roots, int offset) {
        float qb = (b - a) * 3.0f;
        float qc = (c - b) * 3.0f;
        float qd = (d - c) * 3.0f;
        int numRoots = solveQuadratic(qb, qc, qd, roots, offset);
        float slope = (qc - qb) * 2.0f;
        // A zero denominator gives an infinite or NaN t, which storeClampedRoot drops without
        // counting it.
        numRoots += storeRoot(-slope / ((qd - qc) * 2.0f - slope), roots, offset + numRoots);

        float min = Math.min(a, d);
        float max = Math.max(a, d);

        for (int i = 0; i < numRoots; i++) {
            float q = sampleCurve(a, b, c, d, roots[i]);
            min = Math.min(min, q);
            max = Math.max(max, q);
        }

        return androidx.collection.h_2.a(min, max);
    }

    /**
     * Evaluates, in Horner form, the cubic with end values 0 and 1 and inner control values a and
     * b at t; for example a=0.25, b=0.75, t=0.5 gives 0.5.
     */
    public static final float derivativeAt(float a, float b, float t) {
        return (((a - b + 0.33333334f) * t + (b - 2.0f * a)) * t + a) * 3.0f * t;
    }

    /**
     * Power-basis cubic through a, b, c, d evaluated by Horner's rule; t=0 gives a and t=1 gives
     * d.
     */
    private static final float sampleCurve(float a, float b, float c, float d, float t) {
        return (((d + (b - c) * 3.0f - a) * t
                + (c - 2.0f * b + a) * 3.0f) * t
                + (b - a) * 3.0f) * t + a;
    }

    // Each candidate root is clamped to [0, 1] and rejected (NaN) when clamping moved it noticeably.
    public static final float solveForT(float a, float b, float c, float drawX) {
        // Coefficients of cubic*t^3 + quad*t^2 + lin*t + p0, the Bezier with control values a, b,
        // c, drawX, whose zero is sought.
        double p0 = a;
        double quad = (p0 - b * 2.0 + c) * 3.0;
        double lin = (b - a) * 3.0;
        double cubic = -a + (b - c) * 3.0 + drawX;

        // Defaults used by the fallback paths: a candidate below 0 ends as 0 and one above 1 ends
        // as 1 before the tolerance check.
        float result = 1.0f;
        float ret = 0.0f;
        // Leading coefficients within 1e-7 of zero count as zero, dropping to a quadratic, then a
        // linear equation, then NaN for a constant.
        if (Math.abs(cubic - 0.0d) < 1.0E-7) {
            if (Math.abs(quad - 0.0d) < 1.0E-7) {
                if (Math.abs(lin - 0.0d) < 1.0E-7) {
                    return Float.NaN;
                }
                float t = (float) (-p0 / lin);
                if (!(t < 0.0f)) {
                    ret = t;
                }
                if (!(ret > 1.0f)) {
                    result = ret;
                }

                if (Math.abs(result - t) > 1.05e-06f) {
                    return Float.NaN;
                }
                return result;
            }
            // A negative discriminant makes sqrt NaN, which passes every check unchanged and is
            // returned.
            double sqrt = Math.sqrt(lin * lin - 4.0 * quad * p0);
            double a6 = quad * 2.0;
            float t1 = (float) ((sqrt - lin) / a6);

            float clamped1 = t1 < 0.0f ? 0.0f : t1;
            if (clamped1 > 1.0f) {
                clamped1 = 1.0f;
            }

            if (Math.abs(clamped1 - t1) > 1.05e-06f) {
                clamped1 = Float.NaN;
            }

            if (!Float.isNaN(clamped1)) return clamped1;
            float t2 = (float) ((-lin - sqrt) / a6);

            if (!(t2 < 0.0f)) ret = t2;
            if (!(ret > 1.0f)) result = ret;

            if (Math.abs(result - t2) > 1.05e-06f) return Float.NaN;
            return result;
        }

        // Depressed cubic: trigonometric solution for three real roots, Cardano otherwise.
        double fb = quad / cubic;
        double fc = lin / cubic;
        double d3 = (fc * 3.0 - fb * fb) / 9.0;
        double fd = (2.0 * fb * fb * fb - 9.0 * fb * fc + p0 / cubic * 27.0) / 54.0;
        double cube = d3 * d3 * d3;
        double q = fd * fd + cube;
        double fb3 = fb / 3.0;
        // Three real roots; cosTheta is clamped so rounding cannot push acos outside [-1, 1], and
        // the first of the three angles giving an in-range root wins.
        if (q < 0.0d) {
            double r = Math.sqrt(-cube);

            double cosTheta = -fd / r;
            if (cosTheta < -1.0d) cosTheta = -1.0d;
            double theta = Math.acos(cosTheta > 1.0d ? 1.0d : cosTheta);
            double v2 = FloatMath.cubeRoot((float) r) * 2.0f;
            float t = (float) (Math.cos(theta / 3.0d) * v2 - fb3);

            float clamped1 = t < 0.0f ? 0.0f : t;
            if (clamped1 > 1.0f) clamped1 = 1.0f;
            if (Math.abs(clamped1 - t) > 1.05e-06f) {
                clamped1 = Float.NaN;
            }
            if (!Float.isNaN(clamped1)) return clamped1;

            float t2 = (float) (Math.cos((6.283185307179586d + theta) / 3.0d) * v2 - fb3);
            float clamped2 = t2 < 0.0f ? 0.0f : t2;
            if (clamped2 > 1.0f) clamped2 = 1.0f;
            if (Math.abs(clamped2 - t2) > 1.05e-06f) {
                clamped2 = Float.NaN;
            }
            if (!Float.isNaN(clamped2)) return clamped2;

            float t3 = (float) (v2 * Math.cos((theta + 12.566370614359172d) / 3.0d) - fb3);
            if (!(t3 < 0.0f)) {
                ret = t3;
            }
            if (!(ret > 1.0f)) {
                result = ret;
            }

            if (Math.abs(result - t3) > 1.05e-06f) {
                return Float.NaN;
            }
            return result;
        }
        // Repeated root: 2u - fb/3 is tried first, then the double root -u - fb/3.
        if (q == 0.0d) {
            float u = -FloatMath.cubeRoot((float) fd);
            float shift = (float) fb3;

            float t = 2.0f * u - shift;
            float clamped1 = t < 0.0f ? 0.0f : t;
            if (clamped1 > 1.0f) clamped1 = 1.0f;
            if (Math.abs(clamped1 - t) > 1.05e-06f) {
                clamped1 = Float.NaN;
            }

            if (!Float.isNaN(clamped1)) return clamped1;

            float t1 = -u - shift;
            if (!(t1 < 0.0f)) ret = t1;
            if (!(ret > 1.0f)) result = ret;

            if (Math.abs(result - t1) > 1.05e-06f) return Float.NaN;
            return result;
        }
        double rt = Math.sqrt(q);
        float t = (float) (FloatMath.cubeRoot((float) (-fd + rt)) - FloatMath.cubeRoot((float) (fd + rt)) - fb3);

        if (!(t < 0.0f)) ret = t;
        if (!(ret > 1.0f)) result = ret;

        if (Math.abs(result - t) > 1.05e-06f) return Float.NaN;
        return result;
    }

    /**
     * Roots of the quadratic Bezier with control values a, b, c, returned as a count from 0 to 2,
     * sorted ascending, with an exact duplicate counted once.
     */
    private static final int solveQuadratic(float a, float b, float c, float[] roots, int offset) {
        double w = a;
        double bd = b;
        double cd = c;
        double twoB = bd * 2.0d;
        double qb = w - twoB + cd;
        if (qb == 0.0d) {

            if (bd == cd) {

                return 0;
            }

            return storeClampedRoot((float) ((twoB - cd) / (twoB - cd * 2.0d)), roots, offset);
        }
        double qb2 = -Math.sqrt(bd * bd - cd * w);
        double diff = -w + bd;
        // The second root is written right after the first accepted one, so a rejected first root
        // leaves no gap.
        int numRoots = storeClampedRoot((float) (-(qb2 + diff) / qb), roots, offset);

        numRoots += storeClampedRoot((float) ((qb2 - diff) / qb), roots, offset + numRoots);

        if (numRoots > 1) {
            float first = roots[offset];
            int next = offset + 1;
            float second = roots[next];
            if (first > second) {
                roots[offset] = second;
                roots[next] = first;
                return numRoots;
            }
            if (first == second) {
                numRoots--;
            }
        }
        return numRoots;
    }

    /**
     * Always writes roots[offset], NaN included, but counts it only when valid; for example
     * t=-1e-6 stores 0 and returns 1, while t=1.00001 stores NaN and returns 0.
     */
    private static final int storeClampedRoot(float t, float[] roots, int offset) {
        float v = t < 0.0f ? 0.0f : t;
        if (v > 1.0f) v = 1.0f;

        if (Math.abs(v - t) > 1.05e-06f) {
            v = Float.NaN;
        }
        roots[offset] = v;
        return Float.isNaN(v) ? 0 : 1;
    }
}
