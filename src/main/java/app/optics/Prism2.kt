/*
 * Builds a prism from a pair of functions. getOption either finds the focus as a Right or returns
 * the value to hand back as a Left, and reverseGet rebuilds the whole from a new focus.
 */
package app.optics

import app.either.Either

interface Prism2 : Prism, Setter, Lens, app.optics.Fold, Traversal {

    // Maps the focus when it is present; otherwise hands back the Left value unchanged.
    override fun modify(o: Any?, map: (Any?) -> Any?): Any? =
        when (val option = getOption(o)) {
            is Either.Right -> reverseGet(map(option.value))
            is Either.Left -> option.value
        }

    override fun getOption(o: Any?): Either

    fun reverseGet(o: Any?): Any?

    override fun replace(o: Any?, value: Any?): Any? =
        modify(o) { value }

    companion object {
        fun prism(getOrModify: (Any?) -> Either, reverseGet: (Any?) -> Any?): Prism2 =
            object : Prism2 {

                override fun getOption(o: Any?): Either = getOrModify(o)

                override fun reverseGet(o: Any?): Any? = reverseGet.invoke(o)
            }
    }
}
