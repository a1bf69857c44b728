/*
 * Applies a block of setter updates to s in order and returns the result.
 */
package app.optics

fun <S> updateValue(s: S, f: Updatable<S>.() -> Unit): S {
    val cell = ValueCell(s)
    cell.f()
    return cell.getValue()
}
