// Stand-in for ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator (Tinkoff
// scrollingpagerindicator, not served on Maven Central). Draws one dot per page; when there are
// more pages than visible dots the row scrolls with the pager and shrinks its edge dots to show
// that more pages lie beyond. The selected colour is the theme's accent colour.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float selectedDotSize;
    private final float spacing;
    private int selectedColor;
    private int dotColor;

    private int visibleDotCount = 5;
    private int dotCount;
    private int currentPosition;
    private float offset;

    @Nullable private RecyclerView recyclerView;
    @Nullable private RecyclerView.Adapter<?> adapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateFromRecyclerView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateFromRecyclerView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateFromRecyclerView();
        }
    };
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            updateFromRecyclerView();
        }
    };
    private final OnLayoutChangeListener layoutListener = (v, l, t, r, b, ol, ot, or, ob) -> updateFromRecyclerView();

    public ScrollingPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The library's spi_ XML attributes (dot colours, sizes, spacing, visible count,
        // orientation) are not read: attrs reach only View, and sizes are fixed at 6, 8 and 8 dp.
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        selectedDotSize = 8 * density;
        spacing = 8 * density;
        TypedValue accent = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        selectedColor = resolved ? accent.data : Color.DKGRAY;
        dotColor = ColorUtils.setAlphaComponent(selectedColor, 0x66);
    }

    /** The current page's dot takes this colour; the others take it faded. */
    public void setSelectedDotColor(int color) {
        // Unlike the library, which takes the unselected colour from setDotColor, the other dots
        // here are always this colour at alpha 0x66 (about 40%).
        selectedColor = color;
        dotColor = ColorUtils.setAlphaComponent(color, 0x66);
        invalidate();
    }

    /** How many dots show at once; more pages than that make the row scroll. */
    public void setVisibleDotCount(int visibleDotCount) {
        // The library throws IllegalArgumentException for an even count; this stub takes any count
        // and raises values below 1 to 1.
        if (this.visibleDotCount != visibleDotCount) {
            this.visibleDotCount = Math.max(1, visibleDotCount);
            requestLayout();
            invalidate();
        }
    }

    public void setDotCount(int count) {
        if (dotCount != count) {
            dotCount = Math.max(0, count);
            currentPosition = Math.max(0, Math.min(currentPosition, dotCount - 1));
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, dotCount - 1));
        offset = 0;
        invalidate();
    }

    /** The pager shows page {@code page} and {@code offset} (0..1) of the next one. */
    public void onPageScrolled(int page, float offset) {
        currentPosition = Math.max(0, Math.min(page, dotCount - 1));
        this.offset = currentPosition == dotCount - 1 ? 0 : Math.max(0, Math.min(offset, 1));
        invalidate();
    }

    /** Follows the pages of a RecyclerView: its adapter's item count and its scroll position. */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The library also attaches to ViewPager and ViewPager2; this stub follows only a
        // RecyclerView.
        detachFromRecyclerView();
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnLayoutChangeListener(layoutListener);
        updateFromRecyclerView();
    }

    /**
     * The library exposes a public detachFromPager(); here detaching is private and happens only
     * when another RecyclerView is attached.
     */
    private void detachFromRecyclerView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutListener);
        }
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView = null;
        adapter = null;
    }

    private void updateFromRecyclerView() {
        RecyclerView rv = recyclerView;
        if (rv == null) {
            return;
        }
        if (rv.getAdapter() != adapter) {
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
            adapter = rv.getAdapter();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
        setDotCount(adapter == null ? 0 : adapter.getItemCount());
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        int start = horizontal ? rv.getPaddingLeft() : rv.getPaddingTop();
        View first = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int childEnd = horizontal ? child.getRight() : child.getBottom();
            int childStart = horizontal ? child.getLeft() : child.getTop();
            if (childEnd > start && (first == null || childStart < (horizontal ? first.getLeft() : first.getTop()))) {
                first = child;
            }
        }
        if (first == null) {
            return;
        }
        int position = rv.getChildAdapterPosition(first);
        int size = horizontal ? first.getWidth() : first.getHeight();
        if (position != RecyclerView.NO_POSITION && size > 0) {
            onPageScrolled(position, (start - (horizontal ? first.getLeft() : first.getTop())) / (float) size);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int shown = Math.min(visibleDotCount, dotCount);
        int width = (int) Math.ceil(Math.max(0, shown - 1) * (dotSize + spacing) + selectedDotSize) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(selectedDotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (dotCount == 0) {
            return;
        }
        float step = dotSize + spacing;
        float half = (Math.min(visibleDotCount, dotCount) - 1) / 2f;
        float position = currentPosition + offset;
        // The dot row is centred on the current page, but never scrolls past its first or last dot.
        float center = dotCount <= visibleDotCount ? (dotCount - 1) / 2f
                : Math.max(half, Math.min(position, dotCount - 1 - half));
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < dotCount; i++) {
            float distance = Math.abs(i - center);
            boolean moreBeyond = i < center ? center - half > 0.001f : center + half < dotCount - 1.001f;
            float scale;
            if (distance <= half - 1 || (!moreBeyond && distance <= half + 0.001f)) {
                scale = 1;
            } else if (moreBeyond && distance < half + 1) {
                scale = Math.min(1, (half + 1 - distance) / 2);
            } else {
                continue;
            }
            // The selected look passes from the current dot to the next as the pager scrolls.
            float selected = Math.max(0, 1 - Math.abs(i - position));
            float size = (dotSize + (selectedDotSize - dotSize) * selected) * scale;
            paint.setColor(ColorUtils.blendARGB(dotColor, selectedColor, selected));
            // Dots are always drawn in one horizontal row, whereas the library can also lay them
            // out vertically.
            canvas.drawCircle(centerX + (i - center) * step, centerY, size / 2, paint);
        }
    }
}
