/*
 * Defines a lens, a focus that is always present: get reads it and replace writes it back. It also
 * acts as a prism whose lookup always succeeds. composeLenses reads through the outer focus and
 * writes the inner result back through the outer replace.
 */
package app.optics

import app.either.Either

interface Lens<S, A> : Prism<S, A>, Setter<S, A>, Replaceable<S, A>, Traversal<S, A> {

    override fun replace(source: S, value: A): S

    fun get(source: S): A

    /**
     * Always Right, so Prism.modify never takes its Left branch for a lens.
     */
    override fun getOption(source: S): Either<S, A> {
        return Either.Right(get(source))
    }

    fun <B> composeLenses(other: Lens<A, B>): Lens<S, B> {
        val self = this
        return Lens.create<S, B>(
            { s -> other.get(self.get(s)) },
            { s, b -> self.replace(s, other.replace(self.get(s), b)) }
        )
    }

    fun <B> andThenLens(other: Lens<A, B>): Lens<S, B> {
        return composeLenses(other)
    }

    companion object {
        fun <S, A> create(get: (S) -> A, set: (S, A) -> S): Lens<S, A> {
            return LensImpl(get, set)
        }

        private class LensImpl<S, A>(
            private val getter: (S) -> A,
            private val setter: (S, A) -> S
        ) : Lens<S, A> {
            override fun get(source: S): A = getter(source)

            override fun replace(source: S, value: A): S = setter(source, value)
        }
    }
}
