/*
 * Decodes a stored post's JSON into a PostDO and turns it into a PostItemModel that carries an
 * ordered list of module models. assemblePost parses the entity, reads a timestamp from the self
 * link's query and hands everything to the delegated build method. buildModuleList produces the
 * modules lazily: a header first, then one or more models for each data item, then a footer. Each
 * data item is routed by its type to the user-action mapper, the inherited list, composite or
 * generic builders, or a navigation-context expander that sets a style per position. Placeholder
 * models are passed through Composer before the list is collected.
 */
package app.postitem

import android.net.Uri
import app.bookmark.BookmarkAssembler
import postdata.PostEntity
import app.factory2.PlaceholderModel
import app.feed2.FeedCache
import app.model.CardHeaderModelAssembler
import app.model.ColoredTextModelAssembler
import app.module.assembly.AssemblerResolver
import app.module.assembly.BaseModuleItemBuilder
import app.module.ModuleModel
import app.modules.composite.CompositeModuleAssembler
import app.post.HeaderModuleModel
import app.post.PostFooterModule
import app.post.PostModelMapper
import app.post.PostModuleModel
import app.sharing.SharingAssembler
import app.sharing.SharingModel
import app.style.stripBorderAndSpacing
import app.textmodule.mapper.ListModuleMapper
import com.google.gson.Gson
import jalvero.tordeno.base.context.ContextItem
import jalvero.starship.core.network.dataobject.BookmarkDO
import jalvero.starship.core.network.dataobject.CompositeModuleDO
import jalvero.starship.core.network.dataobject.ListModuleDO
import jalvero.starship.core.network.dataobject.NavigationContextModuleDO
import jalvero.starship.core.network.dataobject.PostDO
import jalvero.starship.core.network.dataobject.PostDataDO
import jalvero.starship.core.network.dataobject.UserActionModuleDO

/**
 * Inherits the module builders from BaseModuleItemBuilder and forwards PostItemBuilder calls,
 * including build, to the injected delegate.
 */
class PostModelAssembler(
    private val jsonConverter: Gson,
    private val coloredTextAssembler: ColoredTextModelAssembler,
    private val headerModelAssembler: CardHeaderModelAssembler,
    private val userActionModuleModelAssembler: PostModelMapper,
    private val sharingModelAssembler: SharingAssembler,
    private val postStatusService: FeedCache,
    private val bookmarkModelAssembler: BookmarkAssembler,
    assemblerResolver: AssemblerResolver,
    compositeModuleModelAssembler: CompositeModuleAssembler,
    listModuleModelAssembler: ListModuleMapper,
    postItemModelAssemblerInterface: PostItemBuilder,
) : BaseModuleItemBuilder(assemblerResolver, compositeModuleModelAssembler, listModuleModelAssembler), PostItemBuilder by postItemModelAssemblerInterface {

    /**
     * A null post gives an empty list with neither header nor footer. The sharing model is built
     * once and reused by the header and by every user-action module. toList runs the lazy sequence
     * exactly once.
     */
    fun buildModuleList(post: PostDO?): List<ModuleModel> {
        return post?.let {
            sequence {
                val sharingModel = sharingModelAssembler.assemble(post.data?.sharing)
                yield(postData(post.data, sharingModel))
                collectModules(post, sharingModel)

                // The footer module is always the last item.
                yield(PostFooterModule())
            }.map { adaptModel(it) }
                .toList()
        } ?: emptyList()
    }

    fun assemblePost(postEntity: PostEntity): PostItemModel {
        // The decoded post may be null. In that case the item still gets built, with an empty self
        // link, the Long.MAX_VALUE timestamp and an empty module list. A "ts" value that is not
        // numeric makes toLong throw.
        val post: PostDO? = jsonConverter.fromJson(postEntity.json, PostDO::class.java)

        val selfLinkString = post?.data?.selfLink ?: ""
        // Timestamp from the "ts" query parameter, or Long.MAX_VALUE when absent.
        val timestamp = Uri.parse(selfLinkString).getQueryParameter("ts")?.toLong() ?: Long.MAX_VALUE
        // The seen flag is looked up by the entity id, not by the id inside the decoded data.
        return build(
            postEntity.id,
            selfLinkString,
            timestamp,
            buildModuleList(post),
            postStatusService.isSeen(postEntity.id),
            post?.data?.styles,
            post?.data?.parent,
        )
    }

    /**
     * Expands one navigation-context module into one model per item, each styled by its position.
     * With three items, index 0 takes the first style, index 1 the middle style and index 2 the
     * last style. With exactly one item, index 0 hits the first branch and keeps the unstripped
     * styles. With two items there is no middle item.
     */
    private fun assembleNavigationContext(postId: String, navigationContext: NavigationContextModuleDO): Sequence<ModuleModel> {
        val firstItemStyle = if (navigationContext.items.size == 1) {
            navigationContext.styles
        } else {
            navigationContext.styles?.stripBorderAndSpacing(3)
        }
        val middleItemsStyle = navigationContext.styles?.stripBorderAndSpacing(1, 3)
        val lastItemStyle = navigationContext.styles?.stripBorderAndSpacing(1)

        return navigationContext.items.indices.asSequence()
            .map { index ->
                when (index) {
                    0 -> firstItemStyle
                    navigationContext.items.lastIndex -> lastItemStyle
                    else -> middleItemsStyle
                }
            }
            .zip(navigationContext.items.asSequence()) { style, postModuleDO ->
                buildModuleItem(postId, postModuleDO, 0, 0, style)
                    .let { postModuleModel ->
                        (postModuleModel as PostModuleModel).copy(
                            openMethod = ContextItem.OpenMethod.Default,
                            header = navigationContext.navigationHeader?.copy(),
                        )
                    }
            }
    }

    private fun postData(
        postDataDO: PostDataDO?,
        sharingModel: SharingModel,
    ): HeaderModuleModel {
        // Missing post data gives null text models and empty id and link strings. The bookmark
        // assembler is called even when the bookmark is null.
        return HeaderModuleModel(
            labelColoredTextModel = postDataDO?.label?.let { headerModelAssembler.toHeaderCardModel(it) },
            sectionColoredTextModel = postDataDO?.section?.let { section ->
                coloredTextAssembler.toColoredTextModel(section)
            },
            id = postDataDO?.id ?: "",
            selfLink = postDataDO?.selfLink ?: "",
            sharingModel = sharingModel,
            bookmarkInformation = bookmarkModelAssembler.assemble(postDataDO?.bookmark),
        )
    }

    /**
     * Written as a SequenceScope extension so it can yield straight into the caller's sequence
     * between the header and the footer. Null items yield nothing.
     */
    private suspend fun SequenceScope<ModuleModel>.collectModules(
        post: PostDO,
        sharingModel: SharingModel,
    ) {
        post.data?.items?.let { dataObjects ->
            yieldAll(dataObjects.asSequence().flatMap { dataObject ->
                when (dataObject) {
                    is UserActionModuleDO -> {
                        sequenceOf(
                            assembleUserAction(
                                dataObject,
                                post.data?.id ?: "",
                                post.data?.selfLink ?: "",
                                sharingModel,
                                post.data?.bookmark,
                            ),
                        )
                    }
                    is ListModuleDO -> {
                        // List and composite builders may return several models, and flatMap keeps
                        // them in source order.
                        buildListModuleItem(post.data?.id ?: "", dataObject, 0, 0).asSequence()
                    }

                    is CompositeModuleDO -> {
                        buildCompositeModuleItem(post.data?.id ?: "", dataObject, 0, 0).asSequence()
                    }

                    is NavigationContextModuleDO -> {
                        assembleNavigationContext(post.data?.id ?: "", dataObject)
                    }

                    else -> {
                        // Any other type falls through to the generic builder with zero for both
                        // numeric arguments.
                        sequenceOf(buildModuleItem(post.data?.id ?: "", dataObject, 0, 0))
                    }
                }
            })
        }
    }

    private fun assembleUserAction(
        userAction: UserActionModuleDO,
        postId: String,
        selfLink: String,
        sharingModel: SharingModel,
        bookmark: BookmarkDO?,
    ): ModuleModel = userActionModuleModelAssembler.buildModel(userAction, postId, selfLink, sharingModel, bookmark)

    companion object {
        // Only PlaceholderModel instances go through Composer.compose; every other model is
        // returned unchanged.
        private fun adaptModel(adaptModel: ModuleModel): ModuleModel = if (adaptModel is PlaceholderModel) Composer.compose(adaptModel) else adaptModel
    }
}
