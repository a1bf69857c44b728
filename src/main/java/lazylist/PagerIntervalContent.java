/*
 * Item provider for a pager that registers one interval covering all pageCount pages, each
 * rendered by pageContent and keyed by pageKeyProvider through a PagerIntervalItem. The interval
 * list is built once in the constructor, so a different page count or content needs a new
 * instance.
 */
package lazylist;

import functions.EventFilter;
import functions.Function4;

import lazylayout.IntervalList;
import lazy.layout.LazyItemProvider;
import lazylayout.MutableIntervalList;

final class PagerIntervalContent extends LazyItemProvider {

    private final Function4 pageContent;

    private final EventFilter pageKeyProvider;

    private final int pageCount;

    private final IntervalList intervals;

    public PagerIntervalContent(Function4 pageContent, EventFilter pageKeyProvider, int pageCount) {
        this.pageContent = pageContent;
        this.pageKeyProvider = pageKeyProvider;
        this.pageCount = pageCount;
        MutableIntervalList mutableIntervalList = new MutableIntervalList();
        mutableIntervalList.add(pageCount, new PagerIntervalItem(pageKeyProvider, pageContent));
        this.intervals = mutableIntervalList;
    }

    @Override
    public IntervalList getIntervals() {
        return this.intervals;
    }
}
