/*
 * Maps a PostModuleModel and a dark-theme flag to a ViewState that wraps a PostModule, the post's
 * author and that flag. The feed cache's seen check on the post decides whether the footer dates
 * mark the post as fresh. The date assembler builds the footer metadata, and the duration util
 * formats rank2 as reading time. The mapper is a function type, so callers invoke it directly.
 */
package app.audio

import app.audio.PostModuleItem.ViewState
import app.datemetadata.DateMetadataAssembler
import app.either.toEither
import app.feed2.FeedCache
import garvonia.GarvoniaState
import app.post.PostModuleModel
import app.bookmark.BookmarkStatus
import app.layout.LayoutType
import app.textobject.filterNonBlank
import feed.presenter.EitherFactory
import ui.systembars.DurationUtil

class PostModuleMapper(
    private val postStatusService: FeedCache,
    private val dateMetadataAssembler: DateMetadataAssembler,
    private val durationUtil: DurationUtil
) : (PostModuleModel, Boolean) -> ViewState {

    /**
     * Passes published, modified, layout and rank2 to the assembler; isPostFreshNew picks
     * GarvoniaState.Enabled when true and Disabled otherwise.
     */
    private fun buildDateMetadata(
        postModuleModel: PostModuleModel,
        isPostFreshNew: Boolean
    ): List<Any> = dateMetadataAssembler.assemble(
        postModuleModel.post.published,
        postModuleModel.post.modified,
        postModuleModel.layout,
        postModuleModel.post.rank2,
        if (isPostFreshNew) GarvoniaState.Enabled else GarvoniaState.Disabled
    )

    private fun formatDuration(rank2: Int): String {
        return durationUtil.format(rank2)
    }

    override fun invoke(
        postModuleModel: PostModuleModel,
        isDarkTheme: Boolean
    ): ViewState {
        // The negated seen result is passed on as isPostFreshNew, so an unseen post turns
        // GarvoniaState on in the footer dates.
        val status =
            postStatusService.isSeen(postModuleModel.post.uid, postModuleModel.post.published.toEither())
        val parentId = postModuleModel.parentId

        // key comes from the post kind, bookmark status is always reported as known and not
        // bookmarked, the title texts go through filterNonBlank, readingDuration stays null when
        // rank2 is null, and footerDates keeps its empty default.
        return PostModule(
            key = postModuleModel.post.kind,
            layout = postModuleModel.layout,
            style = postModuleModel.style,
            darkStyle = postModuleModel.darkStyle,
            post = postModuleModel.post,
            title = postModuleModel.post.title.filterNonBlank(),
            subTitle = postModuleModel.post.supTitle.filterNonBlank(),
            enumeratedOffset = postModuleModel.enumeratedOffset?.filterNonBlank(),
            tagSectionData =
                if (postModuleModel.layout == LayoutType.Standard) {
                    EitherFactory.create(postModuleModel.post)
                } else null,
            visual = postModuleModel.post.visual,
            bookmarkStatus = BookmarkStatus.Known(false),
            footerMetadata = buildDateMetadata(postModuleModel, !status),
            readingDuration = postModuleModel.post.rank2?.let { seconds ->
                formatDuration(seconds)
            },
            navigationHeader = postModuleModel.header,
            openMethod = postModuleModel.openMethod,
            parentId = parentId,
        ).let { vm -> ViewState(vm, postModuleModel.post.author, isDarkTheme) }
    }

}
