package lazylist;

import coroutines.Continuation;

import fetch.FetchKind;
import app.data.fetch.FetchSource;

import geometry.Offset;

import gestures.Orientation;

import java.util.concurrent.CancellationException;

import ranges.MathUtils;

import unit.Velocity;

/**
 * Scroll hooks for a pager. Offsets and velocities arrive packed in a long, x in the high 32 bits
 * and y in the low 32, and the orientation picks which half counts as the main axis.
 * getTimeoutMillis lets a user drag move only up to the neighbouring page edge.
 */
final class PagerFlingBehavior implements FetchSource {

    private final PagerState pagerState;

    private final Orientation orientation;

    public PagerFlingBehavior(PagerState pagerState, Orientation orientation) {
        this.pagerState = pagerState;
        this.orientation = orientation;
    }

    /**
     * High 32 bits when horizontal, low 32 otherwise, reinterpreted as a float; mainAxisDelta does
     * the same.
     */
    private final float mainAxisAvailable(long value) {
        return Float.intBitsToFloat((int) (this.orientation == Orientation.Horizontal ? value >> 32 : value & 4294967295L));
    }

    private final float mainAxisDelta(long value) {
        return Float.intBitsToFloat((int) (this.orientation == Orientation.Horizontal ? value >> 32 : value & 4294967295L));
    }

    @Override
    public long getDelay(long previousFetchId, long newFetchId, int fetchSource) {
        // A side-effect source with main-axis movement left ends the scroll through
        // CancellationException; otherwise a zero offset is returned.
        if (FetchKind.matches(fetchSource, FetchKind.Companion.sideEffect()) && mainAxisAvailable(newFetchId) != 0.0f) {
            throw new CancellationException("Scroll cancelled");
        }
        return Offset.Companion.zero();
    }

    @Override
    public Object fetchRange(long consumed, long available, Continuation continuation) {
        return Velocity.box(consumeOnOrientation(available, this.orientation));
    }

    public final long consumeOnOrientation(long value, Orientation orientation) {
        // The orientation picks which velocity component is zeroed in the returned copy.
        return orientation == Orientation.Vertical ? Velocity.copy(value, 0.0f, 0.0f, 2, null) : Velocity.copy(value, 0.0f, 0.0f, 1, null);
    }

    @Override
    public long getTimeoutMillis(long distance, int fetchSource) {
        // Acts only on user input while the current page is offset by more than 1e-6 of a page and
        // the drag moves along the main axis.
        if (FetchKind.matches(fetchSource, FetchKind.Companion.userInput()) && Math.abs(this.pagerState.getCurrentPageOffsetFraction()) > 1.0E-6d && Math.abs(mainAxisDelta(distance)) > 0.0f) {
            float currentOffset = this.pagerState.getCurrentPageOffsetFraction() * this.pagerState.getPageSize();
            float nextPageOffset = currentOffset + ((this.pagerState.getLayoutInfo().getPageSize() + this.pagerState.getLayoutInfo().getPageSpacing()) * (-Math.signum(this.pagerState.getCurrentPageOffsetFraction())));
            // Orders the bounds for coerceIn: fraction 0.25, page size 400 and no spacing give 100
            // and -300, swapped to -300..100.
            if (this.pagerState.getCurrentPageOffsetFraction() > 0.0f) {
                float swap = nextPageOffset;
                nextPageOffset = currentOffset;
                currentOffset = swap;
            }
            float consumed = MathUtils.coerceIn(mainAxisDelta(distance), currentOffset, nextPageOffset);
            // A drag of 250 clamps to 100; signs flip into and out of the pager's delta
            // convention, and the result's main axis carries what the pager took.
            float dispatched = -this.pagerState.dispatchRawDelta(-consumed);
            return Offset.copy(distance, this.orientation == Orientation.Horizontal ? dispatched : Float.intBitsToFloat((int) (distance >> 32)), this.orientation != Orientation.Vertical ? Float.intBitsToFloat((int) (distance & 4294967295L)) : dispatched);
        }
        return Offset.Companion.zero();
    }
}
