package app.post

import app.function.EventFilter
import app.model.CardHeaderModel

internal object LabelColoredTextModelGetter : EventFilter<HeaderModuleModel, CardHeaderModel?> {
    /**
     * Returns null when the header has no label.
     */
    override fun invoke(headerModuleModel: HeaderModuleModel) = headerModuleModel.labelColoredTextModel
}
