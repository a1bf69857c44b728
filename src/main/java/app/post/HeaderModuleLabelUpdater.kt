/*
 * Returns a copy of a header model with its label replaced; passing null clears the label and the
 * input stays unchanged.
 */
package app.post

import kotlin.Function2
import app.model.CardHeaderModel

internal object HeaderModuleLabelUpdater : Function2<HeaderModuleModel, CardHeaderModel?, HeaderModuleModel> {
    override fun invoke(headerModuleModel: HeaderModuleModel, label: CardHeaderModel?) =
        headerModuleModel.copy(labelColoredTextModel = label)
}
