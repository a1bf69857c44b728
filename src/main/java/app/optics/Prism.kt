/*
 * Defines a prism, an optional focus. getOption yields Right with the focus, or Left with the S to
 * return unchanged, and replace writes a value back. modify is built from these two. composePrisms
 * chains two prisms so that a miss at either level yields a Left holding a whole S.
 */
package app.optics

import app.either.Either

interface Prism<S, A> : Setter<S, A>, Getter<S, A>, Replaceable<S, A>, Traversal<S, A> {

    override fun replace(source: S, value: A): S

    /**
     * Applies map only when the focus is found; on a miss it returns the Left value as it is, so
     * map is never called.
     */
    override fun modify(source: S, map: (A) -> A): S {
        return when (val result = getOption(source)) {
            is Either.Right -> replace(source, map(result.value))
            is Either.Left -> result.value
        }
    }

    override fun getOption(source: S): Either<S, A>

    fun <B> composePrisms(other: Prism<A, B>): Prism<S, B> {
        val self = this
        return Prism.create<S, B>(
            getOrModify = { s ->
                when (val result = self.getOption(s)) {
                    is Either.Right -> {
                        val nested = other.getOption(result.value)
                        when (nested) {
                            is Either.Right -> Either.Right(nested.value)
                            is Either.Left -> Either.Left(self.replace(s, nested.value))
                        }
                    }
                    is Either.Left -> result
                }
            },
            set = { s, value ->
                self.modify(s) { a -> other.replace(a, value) }
            }
        )
    }

    fun <B> andThenPrism(other: Prism<A, B>): Prism<S, B> {
        return composePrisms(other)
    }

    companion object {
        fun <S, A> create(getOrModify: (S) -> Either<S, A>, set: (S, A) -> S): Prism<S, A> {
            return PrismImpl(getOrModify, set)
        }

        private class PrismImpl<S, A>(
            private val getOrModify: (S) -> Either<S, A>,
            private val set: (S, A) -> S
        ) : Prism<S, A> {
            override fun replace(source: S, value: A): S = set(source, value)

            override fun getOption(source: S): Either<S, A> = getOrModify(source)
        }
    }
}
