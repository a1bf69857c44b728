package textmodel

import arrow.optics.Lens
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.textobject.TextStyleModel

// The lenses that arrow's @optics processor generates for TextObjectModel's style and text style (this build
// runs no annotation processor for Kotlin).

val TextObjectModel.Companion.style: Lens<TextObjectModel, StyleModel>
    get() = Lens({ it.style }, { text, value -> text.copy(style = value) })

val TextObjectModel.Companion.textStyleModel: Lens<TextObjectModel, TextStyleModel>
    get() = Lens({ it.textStyleModel }, { text, value -> text.copy(textStyleModel = value) })
