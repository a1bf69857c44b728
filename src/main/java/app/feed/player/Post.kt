/*
 * Models the kinds of entry the feed list can show as a sealed interface, so a when over Post must
 * cover every variant listed here. Each variant is a data class carrying a key and a PostLayout
 * plus its own content fields, which gives it structural equality and copy. FeedPost and WebPost
 * offer prebuilt instances in their companions that can be specialized with copy. WebPost nests
 * its header and data types and chooses between its day and night styles on request.
 */
package app.feed.player

import android.graphics.Color
import app.feed.player.PostTypeDescriptor as PostType
import app.analytics2.DateIcons
import app.analytics2.ScreenSection
import app.article.Article
import app.article.MediaSource
import app.article.StyledMediaSource
import app.bookmark.BookmarkStatus
import app.dynamicbutton.DynamicButtonModel
import app.model.AuthorModel
import app.model.ColoredTextModel
import app.model.HeaderModel
import app.photo.PhotoModel
import app.style.GradientModel
import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * One [FeedItem] as it appears in the item list.
 */
sealed interface Post {
    /**
     * Key to identify this [FeedItem].
     */
    val key: String

    /**
     * Geometry of the current item, abstracted as a type of descriptor.
     */
    val postDimension: PostLayout

    /**
     * Nature of the current Post
     */
    data class FeedPost(
            override val key: String,
            override val postDimension: PostLayout,
            val title: TextObjectModel,
            val supTitle: TextObjectModel?,
            val section: TextObjectModel,
            val leadTitle: TextObjectModel?,
            val visual: MediaSource,
            val index: Int?,
            val dates: List<Any>,
            val bookmarkStatus: BookmarkStatus,
            val parentId: String,
            val tag: TextObjectModel?,
            val selfLink: String = "",
            val feedType: ScreenSection,
            val header: HeaderModel?,
            val duration : Int? = 0,
            val feedItemModel : Article? = null,
            val author : AuthorModel? = null,
            val styles : StyleModel? = null,
            val darkStyles : StyleModel? = null
    ) : Post {

        /**
         * The two templates differ only in the PostType given to MediumLayout, STANDARD versus
         * SIGNATURE. Every other argument matches, and selfLink, feedItemModel, author, styles and
         * darkStyles keep their parameter defaults.
         */
        companion object {
            /**
             * Built once when the companion is first used and shared from then on. Because its
             * properties are vals, a variant is made with copy, for example standardPost.copy(key
             * = k, title = t), rather than by changing this instance.
             */
            val standardPost = FeedPost(
                            key = "",
                            postDimension = PostLayout.MediumLayout(PostType.STANDARD),
                            title = TextObjectModel.default,
                            supTitle = TextObjectModel.default,
                            section = TextObjectModel.default,
                            leadTitle = null,
                            visual = StyledMediaSource(""),
                            index = 0,
                            dates = listOf(),
                            bookmarkStatus = BookmarkStatus.Known(false),
                            parentId = "",
                            tag = TextObjectModel.default,
                            feedType = ScreenSection.NEWS_FEED,
                            header = null,
                    duration = 0
                    )

            /**
             * Identical to standardPost apart from PostType.SIGNATURE in postDimension, so
             * whichever code reads the layout type is the only place the two templates lead to
             * different results.
             */
            val signaturePost = FeedPost(
                    key = "",
                    postDimension = PostLayout.MediumLayout(PostType.SIGNATURE),
                    title = TextObjectModel.default,
                    supTitle = TextObjectModel.default,
                    section = TextObjectModel.default,
                    leadTitle = null,
                    visual = StyledMediaSource(""),
                    index = 0,
                    dates = listOf(),
                    bookmarkStatus = BookmarkStatus.Known(false),
                    parentId = "",
                    tag = TextObjectModel.default,
                    feedType = ScreenSection.NEWS_FEED,
                    header = null,
                    duration = 0
                    )
        }

    }

    /**
     * Game posts are simpler than [Post]s.
     */
    data class GamePost(
            override val key: String,
            override val postDimension: PostLayout,
            val visual: PhotoModel,
            val label: TextObjectModel,
            val gameLink: String,
            val progression: Float,
            val gradientModel: GradientModel?,
            val positionInGroup : Int
    ) : Post {

        companion object {
        }
    }

    /**
     * Game promotion post.
     * Needs:
     * - The background game illustration (not "the game" itself)
     * - The game name (TextObjectModel)
     * - Color(s)
     */
    data class GamePromotePost(
        override val key: String,
        override val postDimension: PostLayout,
        val visual: PhotoModel,
        val label: TextObjectModel,
        val style: StyleModel?,
        val darkStyle: StyleModel?,
        val buttonContent: DynamicButtonModel?
        ) : Post {

        companion object {
        }
    }

    /**
     * Unlike GamePromotePost, both style and darkStyle are non-nullable here and there is no
     * button content, so every archives post must be built with a night style as well.
     */
    data class GameArchivesPost(
            override val key: String,
            override val postDimension: PostLayout,
            val visual: PhotoModel,
            val label: TextObjectModel,
            val style: StyleModel,
            val darkStyle: StyleModel
    ) : Post {

        companion object {

        }
    }

    /**
     * A feed post that is a WebView (url to open WebView with content)
     */
    data class WebPost(
            override val key: String,
            override val postDimension: PostLayout,
            val webPostData: WebPostData,
            val style: StyleModel,
            val darkStyle: StyleModel?,
            val index: Int?
    ) : Post {

        /**
         * Uses darkStyle only when night mode is on and a dark style exists. For example,
         * isNightMode = true with darkStyle = null returns style, and isNightMode = false returns
         * style even when darkStyle is set.
         */
        fun styleFor(isNightMode: Boolean): StyleModel {
            (if (isNightMode) darkStyle else null)?.let {
                // let is inline, so this return leaves styleFor itself and not just the lambda.
                // That is why style is skipped whenever a dark style was picked.
                return it
            }
            // Reached in day mode, or in night mode when darkStyle is null.
            return style
        }

        companion object {
            /**
             * Placeholder web post with key EMPTY_WEB, index and postItemIndex set to -1, a height
             * of 200 and clickHandled false. Its label uses Color.BLACK for both colour arguments.
             * The unnamed arguments fill parameters by position: DateIcons.DEFAULT becomes
             * dateIcon, and the two StyleModel.default values become style and darkStyle. As a
             * result, styleFor returns StyleModel.default in both modes.
             */
            val emptyPost =
                WebPost(
                    key = "EMPTY_WEB",
                    postDimension = PostLayout.MediumLayout(PostType.STANDARD),
                    webPostData = WebPostData(
                        header = WebPostHeader(
                            label = ColoredTextModel(
                                TextObjectModel.default,
                                Color.BLACK,
                                Color.BLACK
                            ),
                            DateIcons.DEFAULT,
                            date = TextObjectModel.default
                        ),
                        url = "https://www.news.example/",
                        height = 200,
                        selflink = "selflink",
                        postItemIndex = -1,
                        clickHandled = false
                    ),
                    StyleModel.default,
                    StyleModel.default,
                    index = -1
                )
        }

        /**
         * Header of web content post
         */
        data class WebPostHeader(
            val label: ColoredTextModel,
            val dateIcon: Int,
            val date: TextObjectModel
        ) {
            companion object {
            }
        }

        /**
         * Content of a web post: the url to load in the WebView and the height of the embedded content, if any.
         */
        data class WebPostData(
            val header: WebPostHeader?,
            val url: String,
            val height: Int?,
            val selflink: String,
            val postItemIndex: Int,
            val clickHandled: Boolean
        ) {
            companion object {
            }
        }
    }


}
