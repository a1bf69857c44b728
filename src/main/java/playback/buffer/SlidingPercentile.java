/*
 * Keeps a weighted sliding window of float samples and reports a weighted percentile over it.
 * addSample keeps the list in arrival order so that the oldest sample can be trimmed once the
 * total weight exceeds maxWeight. getPercentile sorts the list by value instead. sortOrder records
 * the current order, so a sort runs only when the order switches, and evicted Sample objects are
 * reused.
 */
package playback.buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SlidingPercentile {

    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_INDEX = 1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final int MAX_RECYCLED_SAMPLES = 5;

    private static final Comparator INDEX_COMPARATOR = (Comparator<Sample>) (a, b) -> a.index - b.index;
    private static final Comparator VALUE_COMPARATOR = (Comparator<Sample>) (a, b) -> Float.compare(a.value, b.value);

    private final int maxWeight;
    private final ArrayList samples;
    private final Sample[] recycledSamples;

    private int sortOrder;
    private int totalWeight;
    private int nextSampleIndex;
    private int recycledCount;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        recycledSamples = new Sample[MAX_RECYCLED_SAMPLES];
        samples = new ArrayList();
        sortOrder = SORT_ORDER_NONE;
    }

    public void addSample(int weight, float value) {
        sortByIndex();
        Sample newSample;
        // Reuses an evicted Sample when one is pooled; the pool holds at most five.
        if (recycledCount > 0) {
            newSample = recycledSamples[--recycledCount];
        } else {
            newSample = new Sample();
        }
        newSample.index = nextSampleIndex++;
        newSample.weight = weight;
        newSample.value = value;
        samples.add(newSample);
        totalWeight += weight;
        // Trims from the oldest end until the window fits: with maxWeight 10 and weights 4 and 4,
        // adding 5 gives 13, so the oldest sample drops to weight 1. Adding 6 instead gives 14 and
        // removes the oldest 4 whole.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            Sample oldestSample = (Sample) samples.get(0);
            if (oldestSample.weight <= excessWeight) {
                totalWeight -= oldestSample.weight;
                samples.remove(0);
                if (recycledCount < MAX_RECYCLED_SAMPLES) {
                    recycledSamples[recycledCount++] = oldestSample;
                }
            } else {
                oldestSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    public float getPercentile(float percentile) {
        sortByValue();
        // Returns the first value, in ascending order, whose cumulative weight reaches percentile
        // times total: values 1, 3, 5 with weights 2, 3, 5 and percentile 0.5 give target 5,
        // reached at 3.
        float desiredWeight = percentile * totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample currentSample = (Sample) samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }
        // Reached on an empty window, which yields NaN, or when the target exceeds the total
        // weight, as with a percentile above 1; then the largest value is returned.
        return samples.isEmpty() ? Float.NaN : ((Sample) samples.get(samples.size() - 1)).value;
    }

    public void reset() {
        // Only the window is cleared; pooled Sample objects stay available for reuse.
        samples.clear();
        sortOrder = SORT_ORDER_NONE;
        nextSampleIndex = 0;
        totalWeight = 0;
    }

    private void sortByIndex() {
        if (sortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(samples, INDEX_COMPARATOR);
            sortOrder = SORT_ORDER_BY_INDEX;
        }
    }

    private void sortByValue() {
        if (sortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(samples, VALUE_COMPARATOR);
            sortOrder = SORT_ORDER_BY_VALUE;
        }
    }

    private static class Sample {
        public int index;
        public int weight;
        public float value;
    }
}
