/*
 * A function object that reads a header model's label, which may be null.
 */
package app.post

import app.model.CardHeaderModel

internal object LabelColoredTextModelGetter : (HeaderModuleModel) -> CardHeaderModel? {
    override fun invoke(headerModuleModel: HeaderModuleModel) = headerModuleModel.labelColoredTextModel
}
