/*
 * Setter half of the items lens: returns a copy of the PostItemModel with its module list
 * replaced, leaving the original as it was.
 */
package app.postitem

import app.module.ModuleModel

class ItemsReplacer private constructor() :
    Function2<PostItemModel, List<ModuleModel>, PostItemModel> {

    override operator fun invoke(postItemModel: PostItemModel, value: List<ModuleModel>): PostItemModel {
        return postItemModel.copy(items = value)
    }

    companion object {
        val instance = ItemsReplacer()
    }
}
