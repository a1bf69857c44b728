package feed.posttype

/**
 * The kinds of rows the feed list shows. The feed adapter uses each entry's ordinal as its view
 * type, so the order of the entries is the order of the view-type ids.
 */
enum class FeedPostType {
    BLOCK_HEADER,
    BLOCK_FOOTER,
    PHOTO,
    PHOTO_LABEL,
    VIDEO,
    VIDEO_LABEL,
    RICH_PHOTO,
    RICH_PHOTO_LABEL,
    RICH_VIDEO,
    RICH_VIDEO_LABEL,
    PODCAST_POST,
    SIGNATURE_PHOTO,
    SIGNATURE_VIDEO,
    DOSSIER_POST,
    LIST_POST_HEADER,
    LIST_POST_ITEM,
    LIST_POST_FOOTER,
    THEMATIC_LIST_POST,
    CAROUSEL_LIST_POST_ITEM,
    CAROUSEL_LIST_SEMI_COMPACT_POST_ITEM,
    CAROUSEL_LIST_MINI_COMPACT_POST_ITEM,
    CAROUSEL_LIST_VERTICAL_VIDEO_POST_ITEM,
    CAROUSEL_LIST_COMPACT_POST_ITEM,
    AD,
    END_NEW_POSTS,
    PROMOTE_SHOWCASE,
    PROMOTE_POST,
    PADDING_FOOTER,
    LOADING_FEED,
    BRAZE_CONTENT_CARD,
    WEB_POST,
    SEARCH_RESULT,
    GAME_POST,
    GAME_CAROUSEL_POST,
    GAME_LIST_POST,
    BANNER,
}
