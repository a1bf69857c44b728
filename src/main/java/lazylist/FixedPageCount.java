/*
 * Limits a fling's target to a fixed number of pages either side of the start page.
 */
package lazylist;

import ranges.MathUtils;

public final class FixedPageCount implements PageCountPolicy {

    private final int pages;

    public FixedPageCount(int pages) {
        this.pages = pages;
    }

    @Override
    public int targetPage(int startPage, int suggestedTargetPage, float velocity, int pageSize, int pageSpacing) {
        long start = startPage;
        // With pages 1 and start 5, a suggested 9 is clamped to 4..6, giving 6; the lower end
        // never drops below 0.
        return MathUtils.coerceInInt(suggestedTargetPage, (int) MathUtils.coerceAtLeast(start - this.pages, 0L), (int) MathUtils.coerceAtMost(start + this.pages, 2147483647L));
    }

    public boolean equals(Object obj) {
        return (obj instanceof FixedPageCount) && this.pages == ((FixedPageCount) obj).pages;
    }

    public int hashCode() {
        return Integer.hashCode(this.pages);
    }
}
