package app.feed.block

import app.article.Article
import app.article.EmptyFeedItemMedia
import app.article.FeedContainer
import app.article.GradientStyle
import app.article.EPOCH
import app.article.StyledMediaSource
import app.dynamicbutton.DynamicButtonModel
import jalvero.starship.core.network.dataobject.FeedItemLayout as BlockLayout
import app.model.HeaderModel
import app.sharing.SharingDefaults
import app.style.StyleModel
import app.textobject.TextObjectModel
import jalvero.tordeno.base.core.service.ServiceUrlProvider
import jalvero.starship.core.network.dataobject.NavigationHeaderDO
import thematic.ThematicLayout

/**
 * Article fields the feed block has no data for are filled with fixed values: both timestamps from
 * EPOCH, an empty media source with no gradient, the default light style, default
 * sharing and the GAME_LIST_POST type.
 */
class FeedBlock(id: Int, uid: String, kind: String, selfLink: String, title: TextObjectModel, blockName: String, container: FeedContainer = FeedContainer.FEED, nextLink: String, rank: Int, lead: TextObjectModel, section: TextObjectModel, supTitle: TextObjectModel, tag: TextObjectModel, md5: String, headerModel: HeaderModel?, val head: NavigationHeaderDO?, val blockLayout: BlockLayout, val style: StyleModel = StyleModel.default, val darkStyle: StyleModel = StyleModel.default, val meta: DynamicButtonModel?, val items: List<Any>, val layout2: ThematicLayout = ThematicLayout.ThematicRegular) : Article(id, uid, kind, selfLink, section, supTitle, null, lead, headerModel, EPOCH, EPOCH, title, tag, StyledMediaSource("", GradientStyle.NONE), EmptyFeedItemMedia(), StyleModel.default, null, SharingDefaults.create(), false, ServiceUrlProvider.PostType.GAME_LIST_POST, blockName, null, nextLink, md5, rank, container)
