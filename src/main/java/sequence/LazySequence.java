/*
 * Minimal sequence contract: a single method returning a raw Iterator.
 */
package sequence;

import java.util.Iterator;

public interface LazySequence {

    Iterator iterator();
}
