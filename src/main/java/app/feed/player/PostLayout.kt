/*
 * Names the layout sizes a post can be drawn in, each carrying the post's type descriptor so code
 * can branch exhaustively on layout and still read the type.
 */
package app.feed.player

sealed interface PostLayout {
    val type: PostTypeDescriptor

    data class SemiCompactLayout(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class MiniCompactLayout(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class CompactLayout(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class MediumLayout(
        override val type: PostTypeDescriptor,
    ) : PostLayout

    data class StackLayout(
        override val type: PostTypeDescriptor,
    ) : PostLayout
}
