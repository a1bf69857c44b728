package app.postitem

import app.factory2.PlaceholderModel
import app.module.ModuleModel

/**
 * Turns the text modules of a post into the modules the post's list shows. ModuleAdapter shows a
 * text module as it is (TextViewHolder), and no caller asks for another form, so it is kept.
 */
internal object Composer {
    fun compose(model: PlaceholderModel): ModuleModel = model
}
