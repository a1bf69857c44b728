/*
 * Getter half of the items lens in PostItemTransforms, shared through one instance, that reads a
 * post's module list.
 */
package app.postitem

import app.module.ModuleModel

class ItemsExtractor private constructor() :
    (PostItemModel) -> List<ModuleModel> {

    override operator fun invoke(postItemModel: PostItemModel): List<ModuleModel> {
        return postItemModel.items
    }

    companion object {
        val instance = ItemsExtractor()
    }
}
