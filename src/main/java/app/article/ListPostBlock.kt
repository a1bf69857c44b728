/*
 * Article for a list post in the feed. It fixes the layout type to LIST_POST and the container to
 * FEED, and passes null as the seventh base argument. It adds a featured flag, a count, a list of
 * self links and an optional navigation header.
 */
package app.article

import app.audio.model.AudioObjectModel
import app.model.HeaderModel
import app.sharing.SharingModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import org.threeten.bp.ZonedDateTime

/**
 * selfLinks is typed List<*>, so its elements come out as Any? and readers must check their type
 * before use.
 */
class ListPostBlock(
    position: Int,
    id: String,
    kind: String,
    selfLink: String,
    layout: HeaderModel?,
    section: TextObjectModel,
    supTitle: TextObjectModel,
    lead: TextObjectModel,
    published: ZonedDateTime,
    modified: ZonedDateTime,
    title: TextObjectModel,
    tag: TextObjectModel,
    visual: MediaSource,
    mediaContent: FeedItemMedia,
    val isFeatured: Boolean,
    styles: StyleModel,
    extraStyles: StyleModel?,
    sharing: SharingModel,
    enabled: Boolean,
    blockName: String,
    nextLink: String,
    md5: String,
    rank: Int,
    bookmark: BookmarkModel?,
    val count: Int,
    val selfLinks: List<*>,
    val navigationHeader: NavigationHeaderDO?,
    audio: AudioObjectModel?,
) : Article(
    position,
    id,
    kind,
    selfLink,
    section,
    supTitle,
    null,
    lead,
    layout,
    published,
    modified,
    title,
    tag,
    visual,
    mediaContent,
    styles,
    extraStyles,
    sharing,
    enabled,
    ServiceUrlProvider.PostType.LIST_POST,
    blockName,
    bookmark,
    nextLink,
    md5,
    rank,
    container = FeedContainer.FEED,
    paywall = audio
)
