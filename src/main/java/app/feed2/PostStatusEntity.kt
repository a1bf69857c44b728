package app.feed2

import uh0.t_2

/**
 * Per-post status row; the assembler always sets isSeen to the opposite of isNew.
 */
data class PostStatusEntity(
    val uid: String,
    val initialFetchDate: t_2,
    val publishedDate: t_2,
    val isSeen: Boolean,
    val isNew: Boolean,
)
