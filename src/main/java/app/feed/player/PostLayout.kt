package app.feed.player

/**
 * Each variant carries only its PostTypeDescriptor, so two layouts are equal when variant and type
 * match.
 */
sealed interface PostLayout {
    val type: PostTypeDescriptor

    data class SemiCompact(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class MiniCompact(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class Compact(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class Medium(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class Stack(
        override val type: PostTypeDescriptor,
    ) : PostLayout
}
