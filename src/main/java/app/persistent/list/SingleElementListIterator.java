/*
 * List iterator over a single element: next and previous run the base class bound checks, shift
 * the index by one and return the same stored object whatever the index.
 */
package app.persistent.list;

public final class SingleElementListIterator extends BaseListIterator {

    private final Object element;

    public SingleElementListIterator(Object obj, int index) {
        super(index, 1);
        this.element = obj;
    }

    @Override
    public Object next() {
        checkHasNext();
        setIndex(getIndex() + 1);
        return this.element;
    }

    @Override
    public Object previous() {
        checkHasPrevious();
        setIndex(getIndex() - 1);
        return this.element;
    }
}
