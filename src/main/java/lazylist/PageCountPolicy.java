/*
 * Chooses which page a fling lands on; FACTORY.create checks the page count and returns a
 * FixedPageCount.
 */
package lazylist;

import checks.Checks;

public interface PageCountPolicy {

    Factory FACTORY = Factory.INSTANCE;

    final class Factory {

        static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        public final PageCountPolicy create(int pages) {
            // Negative counts go to Checks.fail; zero is accepted and pins every target to the
            // start page.
            if ((pages >= 0 ? 1 : 0) == 0) {
                Checks.fail("pages should be greater than or equal to 0. You have used " + pages + ".");
            }
            return new FixedPageCount(pages);
        }
    }

    int targetPage(int startPage, int suggestedTargetPage, float velocity, int pageSize, int pageSpacing);
}
