/*
 * Pools fixed-size byte allocations for playback buffers. allocate hands out a pooled Allocation
 * when one is free and a new one otherwise. release and releaseAllocation push allocations back
 * onto the pool, and trim drops pooled ones beyond what the target buffer size still needs.
 * allocatedCount counts outstanding allocations and availableCount pooled ones; every mutating
 * method is synchronized on the instance.
 */
package playback.buffer;

import java.util.Arrays;

import util.Assertions;
import util.Util;

public final class DefaultAllocator implements Allocator {

    private final boolean trimOnReset;
    private final int individualAllocationLength;
    /**
     * Non-null only when initialAllocationCount > 0; its allocations share one array, so trim
     * cannot free them one at a time and keeps them pooled.
     */
    private final byte[] initialAllocationBlock;
    private Allocation[] availableAllocations;

    private int allocatedCount;
    private int availableCount;
    private int targetBufferSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationLength) {
        this(trimOnReset, individualAllocationLength, 0);
    }

    public DefaultAllocator(
            boolean trimOnReset, int individualAllocationLength, int initialAllocationCount) {
        Assertions.checkArgument(individualAllocationLength > 0);
        Assertions.checkArgument(initialAllocationCount >= 0);
        this.trimOnReset = trimOnReset;
        this.individualAllocationLength = individualAllocationLength;
        this.availableCount = initialAllocationCount;
        // Spare capacity of 100 slots beyond the initial allocations; allocate doubles the array
        // when needed so that a release always has room.
        availableAllocations = new Allocation[initialAllocationCount + 100];
        if (initialAllocationCount > 0) {
            // One contiguous block cut into slices: for 3 allocations of 4 bytes it holds 12
            // bytes, with offsets 0, 4 and 8.
            initialAllocationBlock = new byte[initialAllocationCount * individualAllocationLength];
            for (int i = 0; i < initialAllocationCount; i++) {
                availableAllocations[i] =
                        new Allocation(
                                initialAllocationBlock, i * individualAllocationLength);
            }
        } else {
            initialAllocationBlock = null;
        }
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        // Only a reduction triggers trim; raising the target allocates nothing up front.
        boolean targetBufferSizeReduced = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (targetBufferSizeReduced) {
            trim();
        }
    }

    public synchronized void reset() {
        if (trimOnReset) {
            // This trims only if the previous target was above zero, because setTargetBufferSize
            // trims only on a strict decrease.
            setTargetBufferSize(0);
        }
    }

    @Override
    public synchronized Allocation allocate() {
        allocatedCount++;
        Allocation allocation;
        if (availableCount > 0) {
            // Takes from the top of the pool stack and clears the slot, so the array keeps no
            // stale reference.
            allocation = Assertions.checkNotNull(availableAllocations[--availableCount]);
            availableAllocations[availableCount] = null;
        } else {
            allocation = new Allocation(new byte[individualAllocationLength], 0);
            int newAllocationCount = allocatedCount;
            // With the pool empty, the array must hold at least allocatedCount entries, so that
            // releasing every outstanding allocation cannot overflow it. allocatedCount grows by
            // one per call, so one doubling is enough.
            if (newAllocationCount > availableAllocations.length) {
                availableAllocations = Arrays.copyOf(availableAllocations, availableAllocations.length * 2);
            }
        }
        return allocation;
    }

    @Override
    public synchronized void release(final AllocationNode allocationHead) {
        AllocationNode node = allocationHead;
        while (node != null) {
            availableAllocations[availableCount++] = node.getAllocation();
            allocatedCount--;
            node = node.next();
        }
        notifyAll();
    }

    @Override
    public synchronized void releaseAllocation(Allocation allocation) {
        availableAllocations[availableCount++] = allocation;
        allocatedCount--;
        notifyAll();
    }

    @Override
    public synchronized void trim() {
        // Example: a 100000-byte target with 65536-byte allocations needs 2; with 1 outstanding, 1
        // pooled allocation is kept and the others are dropped.
        int targetAllocationCount = Util.ceilDivide(targetBufferSize, individualAllocationLength);
        int targetAvailableCount = Math.max(0, targetAllocationCount - allocatedCount);
        if (targetAvailableCount >= availableCount) {
            return;
        }
        if (initialAllocationBlock != null) {
            int lowIndex = 0;
            int highIndex = availableCount - 1;
            // Partitions the pool so that initial-block allocations come first: for [A(initial),
            // B, C(initial)], B and C swap places, giving lowIndex 2.
            while (lowIndex <= highIndex) {
                Allocation lowAllocation = Assertions.checkNotNull(availableAllocations[lowIndex]);
                if (lowAllocation.data == initialAllocationBlock) {
                    lowIndex++;
                } else {
                    Allocation highAllocation = Assertions.checkNotNull(availableAllocations[highIndex]);
                    if (highAllocation.data != initialAllocationBlock) {
                        highIndex--;
                    } else {
                        availableAllocations[lowIndex] = highAllocation;
                        availableAllocations[highIndex] = lowAllocation;
                        highIndex--;
                        lowIndex++;
                    }
                }
            }
            // The initial-block allocations at the front are never discarded, even if that keeps
            // more than the target.
            targetAvailableCount = Math.max(targetAvailableCount, lowIndex);
            if (targetAvailableCount >= availableCount) {
                return;
            }
        }
        Arrays.fill(availableAllocations, targetAvailableCount, availableCount, null);
        availableCount = targetAvailableCount;
    }

    @Override
    public int getIndividualAllocationLength() {
        return individualAllocationLength;
    }

    public synchronized int getTotalBytesAllocated() {
        return allocatedCount * individualAllocationLength;
    }
}
