package post

import arrow.optics.Lens
import app.model.CardHeaderModel
import app.post.HeaderModuleModel

// The lens that arrow's @optics processor generates for HeaderModuleModel's label (this build runs
// no annotation processor for Kotlin).

val HeaderModuleModel.Companion.labelColoredText: Lens<HeaderModuleModel, CardHeaderModel?>
    get() = Lens({ it.labelColoredTextModel }, { header, value -> header.copy(labelColoredTextModel = value) })
