/*
 * Traversal extension resolve simply delegates to focus with its argument.
 */
package typeref

import app.optics.Lens
import app.optics.Traversal

fun Traversal.resolve(TR: Lens): Lens {
    return focus(TR)
}
