/*
 * Stateless intrinsic-size arithmetic over a list of children, each carrying a weight read through
 * i3_2, reached through the INSTANCE singleton. The four maxWeighted methods run two passes:
 * unweighted children are queried first and use up the reference length minus the gaps, then the
 * leftover is divided by the total weight and each weighted child is queried with its share, the
 * result being the largest answer seen. The four sum methods instead add up one query per child,
 * scaling weighted children so every weight unit is as large as the most demanding one, then add
 * the gaps.
 */
package app.layout;

import java.util.List;

import app.layout.i3_2;
import androidx.compose.ui.layout.IntrinsicMeasurable;

public final class IntrinsicSizeCalculator {
    /**
     * Sole instance; the private constructor prevents others, and no method keeps state between
     * calls.
     */
    public static final IntrinsicSizeCalculator INSTANCE = new IntrinsicSizeCalculator();

    private IntrinsicSizeCalculator() {
    }

    /**
     * Queries fixed children with s0 to find how much length they take and with i0 for the result,
     * then queries weighted children with i0 on their share. Example: reference 100, spacing 10,
     * weights 0, 1 and 3: usedSpace starts at 20; a fixed child answering 30 is capped at 80 and
     * raises usedSpace to 50; 50 / 4 = 12.5 rounds to 13 per unit, so the weighted children are
     * queried with 13 and 39.
     */
    public final int maxWeightedHeight(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        // An empty list answers 0 before any gap arithmetic, which would otherwise count -1 gaps.
        if (measurables.isEmpty()) {
            return 0;
        }
        // n children have n - 1 gaps; the min keeps the reserved spacing from exceeding the
        // reference.
        int usedSpace = Math.min((measurables.size() - 1) * spacing, reference);
        int size = measurables.size();
        int result = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            // Weight 0 means sized by content; a negative weight matches neither branch here or in
            // the second pass, so such a child is ignored.
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight == 0.0F) {
                // Integer.MAX_VALUE stands for an unbounded reference and is kept as is instead of
                // having the used space subtracted.
                int remaining = reference == Integer.MAX_VALUE ? Integer.MAX_VALUE : reference - usedSpace;
                // The child's answer for unbounded input, capped at what remains, is both the
                // length it consumes and the value it is queried with for the result.
                int mainSize = Math.min(measurable.s0(Integer.MAX_VALUE), remaining);
                usedSpace += mainSize;
                result = Math.max(result, measurable.i0(mainSize));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        // Per weight unit: 0 when no child is weighted, unbounded when the reference is, otherwise
        // the leftover over the total weight, rounded; Math.max keeps the leftover from going
        // below zero.
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (reference == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(reference - usedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        // This second pass needs weightUnitSpace, which depends on the total weight and on the
        // space used by every fixed child, so it cannot be merged into the first pass.
        for (int index = 0; index < count; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight > 0.0F) {
                // A share is the unit times the weight, rounded; an unbounded unit is passed on as
                // Integer.MAX_VALUE rather than multiplied.
                result = Math.max(result, measurable.i0(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return result;
    }

    /**
     * Same two passes as maxWeightedHeight, with s0 measuring the length a fixed child takes and t
     * giving every answer compared for the result.
     */
    public final int maxWeightedWidth(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int usedSpace = Math.min((measurables.size() - 1) * spacing, reference);
        int size = measurables.size();
        int result = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight == 0.0F) {
                int remaining = reference == Integer.MAX_VALUE ? Integer.MAX_VALUE : reference - usedSpace;
                int mainSize = Math.min(measurable.s0(Integer.MAX_VALUE), remaining);
                usedSpace += mainSize;
                result = Math.max(result, measurable.t(mainSize));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (reference == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(reference - usedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int index = 0; index < count; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight > 0.0F) {
                result = Math.max(result, measurable.t(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return result;
    }

    /**
     * Same two passes, with t measuring the length a fixed child takes and q0 giving the answers
     * compared.
     */
    public final int maxWeightedHeightReversed(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int usedSpace = Math.min((measurables.size() - 1) * spacing, reference);
        int size = measurables.size();
        int result = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight == 0.0F) {
                int remaining = reference == Integer.MAX_VALUE ? Integer.MAX_VALUE : reference - usedSpace;
                int mainSize = Math.min(measurable.t(Integer.MAX_VALUE), remaining);
                usedSpace += mainSize;
                result = Math.max(result, measurable.q0(mainSize));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (reference == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(reference - usedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int index = 0; index < count; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight > 0.0F) {
                result = Math.max(result, measurable.q0(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return result;
    }

    /**
     * Same two passes, with t measuring the length a fixed child takes and s0 giving the answers
     * compared.
     */
    public final int maxWeightedWidthReversed(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int usedSpace = Math.min((measurables.size() - 1) * spacing, reference);
        int size = measurables.size();
        int result = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight == 0.0F) {
                int remaining = reference == Integer.MAX_VALUE ? Integer.MAX_VALUE : reference - usedSpace;
                int mainSize = Math.min(measurable.t(Integer.MAX_VALUE), remaining);
                usedSpace += mainSize;
                result = Math.max(result, measurable.s0(mainSize));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }
        int weightUnitSpace;
        if (totalWeight == 0.0F) {
            weightUnitSpace = 0;
        } else if (reference == Integer.MAX_VALUE) {
            weightUnitSpace = Integer.MAX_VALUE;
        } else {
            weightUnitSpace = Math.round(Math.max(reference - usedSpace, 0) / totalWeight);
        }
        int count = measurables.size();
        for (int index = 0; index < count; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            if (weight > 0.0F) {
                result = Math.max(result, measurable.s0(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
            }
        }
        return result;
    }

    /**
     * Sums q0(reference) over the children. Fixed children add their answer directly; for weighted
     * ones the largest answer-per-weight becomes a unit, and unit times total weight stands in for
     * their sum, so splitting that total by weight gives each roughly at least its answer.
     * Example: weights 1 and 2 answering 30 and 40, a fixed child answering 20, spacing 5: units
     * 30 and 20, max 30, 30 times 3 = 90, plus 20, plus 2 gaps of 5, gives 120.
     */
    public final int sumHeight(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightedSize = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            int itemSize = measurable.q0(reference);
            if (weight == 0.0F) {
                fixedSpace += itemSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                // Each answer is divided by its own weight before comparison, so a heavier child
                // needs less per unit.
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(itemSize / weight));
            }
        }
        // A single child adds no spacing; with no weighted children the first term is 0.
        return Math.round(maxWeightedSize * totalWeight) + fixedSpace + (measurables.size() - 1) * spacing;
    }

    /**
     * Same sum as sumHeight, each child queried with i0(reference).
     */
    public final int sumAlternateHeight(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightedSize = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            int itemSize = measurable.i0(reference);
            if (weight == 0.0F) {
                fixedSpace += itemSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(itemSize / weight));
            }
        }
        return Math.round(maxWeightedSize * totalWeight) + fixedSpace + (measurables.size() - 1) * spacing;
    }

    /**
     * Same sum, each child queried with s0(reference).
     */
    public final int sumWidth(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightedSize = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            int itemSize = measurable.s0(reference);
            if (weight == 0.0F) {
                fixedSpace += itemSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(itemSize / weight));
            }
        }
        return Math.round(maxWeightedSize * totalWeight) + fixedSpace + (measurables.size() - 1) * spacing;
    }

    /**
     * Same sum, each child queried with t(reference).
     */
    public final int sumAlternateWidth(List<? extends IntrinsicMeasurable> measurables, int reference, int spacing) {
        if (measurables.isEmpty()) {
            return 0;
        }
        int size = measurables.size();
        int maxWeightedSize = 0;
        int fixedSpace = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < size; index++) {
            IntrinsicMeasurable measurable = measurables.get(index);
            float weight = i3_2.e(i3_2.c(measurable));
            int itemSize = measurable.t(reference);
            if (weight == 0.0F) {
                fixedSpace += itemSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                maxWeightedSize = Math.max(maxWeightedSize, Math.round(itemSize / weight));
            }
        }
        return Math.round(maxWeightedSize * totalWeight) + fixedSpace + (measurables.size() - 1) * spacing;
    }
}
