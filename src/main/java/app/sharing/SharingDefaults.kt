package app.sharing

/**
 * The share payload of a post that has nothing to share yet: an empty link and no title.
 */
object SharingDefaults {
    fun create(): SharingModel = SharingModel(url = "")
}
