/*
 * Styleable attribute arrays along with index constants into them.
 */
package app.navigation.entry;

public abstract class ViewStyleIds {
    /**
     * styleAlpha through styleEpsilon are indexes 0 to 4 into the five-entry styleableAttrs.
     */
    public static final int styleAlpha = 0;
    public static final int styleBeta = 1;
    public static final int styleGamma = 2;

    public static final int styleDelta = 3;
    public static final int styleEpsilon = 4;

    /**
     * styleEta and styleIota are both 0, the only valid index into the one-entry arrays.
     */
    public static final int styleEta = 0;

    public static final int styleIota = 0;

    public static final int[] styleableAttrs = new int[]{16842755, 2130968578, 2130969022, 2130969023, 2130970021};

    public static final int[] styleZeta = new int[]{2130969676};

    public static final int[] styleTheta = new int[]{2130969273};
}
