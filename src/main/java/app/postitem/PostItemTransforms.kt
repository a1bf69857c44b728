/*
 * Sets a card header on a post item with Arrow optics. The chain runs through the items lens, a
 * traversal over each module, a prism that focuses HeaderModuleModel entries and the
 * labelColoredText lens. A null header, or one whose text is empty, leaves the item unchanged.
 */
package app.postitem

import arrow.core.Either
import arrow.core.identity
import arrow.core.left
import arrow.core.right
import arrow.optics.Lens
import arrow.optics.Prism
import arrow.optics.Traversal
import arrow.optics.dsl.every
import app.model.CardHeaderModel
import app.module.ModuleModel
import app.post.HeaderModuleModel
import post.labelColoredText

fun transform(postItemModel: PostItemModel, cardHeaderModel: CardHeaderModel?): PostItemModel {
    return transformWithHeader(postItemModel, cardHeaderModel)
}

private fun transformWithHeader(postItemModel: PostItemModel, cardHeaderModel: CardHeaderModel?): PostItemModel {
    if (cardHeaderModel == null || cardHeaderModel.text.text.isEmpty()) {
        return postItemModel
    }

    // Sets the card header on every header module of the post's items
    val lens = Lens(ItemsExtractor.instance, ItemsReplacer.instance).every(Traversal.list())
        .compose(Prism(ModelMapper.instance, ::identity))
        .compose(HeaderModuleModel.labelColoredText)

    return lens.set(postItemModel, cardHeaderModel)
}

private class ModelMapper private constructor() :
    (ModuleModel) -> Either<ModuleModel, HeaderModuleModel> {

    override operator fun invoke(model: ModuleModel): Either<ModuleModel, HeaderModuleModel> {
        // Left makes the traversal skip a non-header module and keep it in place. identity as
        // reverseGet returns an edited header as a ModuleModel.
        return (model as? HeaderModuleModel)?.right() ?: model.left()
    }

    companion object {
        val instance = ModelMapper()
    }
}
