/*
 * Defines a traversal, an optic that can only modify its foci with a function. composeTraversal
 * runs the inner modify on each outer focus. The list traversal maps every element into a new
 * list, so an empty list stays empty.
 */
package app.optics

interface Traversal<S, A> : Setter<S, A>, Replaceable<S, A> {

    override fun modify(source: S, map: (A) -> A): S

    fun <B> composeTraversal(other: Traversal<A, B>): Traversal<S, B> {
        val self = this
        return object : Traversal<S, B> {
            override fun modify(source: S, map: (B) -> B): S {
                return self.modify(source) { focus ->
                    other.modify(focus, map)
                }
            }
        }
    }

    fun <B> andThenTraversal(other: Traversal<A, B>): Traversal<S, B> {
        return composeTraversal(other)
    }

    companion object {
        fun <A> list(): Traversal<List<A>, A> {
            return ListTraversal()
        }

        private class ListTraversal<A> : Traversal<List<A>, A> {
            override fun modify(source: List<A>, map: (A) -> A): List<A> = source.map(map)
        }
    }
}
