package app.feed.player

/** The kind of post a feed row shows, as its layout and composables tell them apart. */
enum class PostTypeDescriptor {
    STANDARD,
    SIGNATURE,
    DOSSIER,
    PODCAST,
    OPINION_POST,
    VERTICAL_VIDEO,
}
