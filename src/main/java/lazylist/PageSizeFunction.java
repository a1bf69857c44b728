/*
 * Computes a page's size from density, available space and spacing; the DefaultPageSize singleton
 * ignores density and spacing and makes each page fill all the available space.
 */
package lazylist;

import unit.Density;

public interface PageSizeFunction {
    int calculateSize(Density density, int availableSpace, int pageSpacing);

    final class DefaultPageSize implements PageSizeFunction {
        public static final DefaultPageSize instance = new DefaultPageSize();

        private DefaultPageSize() {
        }

        @Override
        public int calculateSize(Density density, int availableSpace, int pageSpacing) {
            return availableSpace;
        }
    }
}
