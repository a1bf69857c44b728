package app.postitem

/**
 * The version of the post module form a PostModuleModel was assembled from.
 */
enum class GamePostAssembler {
    V3
}
