/*
 * Keeps four collaborators as private constructor properties: a FeedCache, a FeedPostMapper, a
 * DateMetadataAssembler and a BookmarkStatusMapper.
 */
package app.feed.mapping2

import app.feed2.FeedCache
import app.providers.BookmarkStatusMapper
import metadata.DateMetadataAssembler

class PostItemAssembler(
    private val postStatusService: FeedCache,
    private val postDimensionMapper: FeedPostMapper,
    private val dateMetadataAssembler: DateMetadataAssembler,
    private val bookmarkStatusMapperToUI: BookmarkStatusMapper
)
