package adholder

import arrow.core.Option
import arrow.optics.Optional
import app.style.StyleModel
import app.textobject.TextObjectModel

// The optic that arrow's @optics processor generates for TextObjectModel's dark style (this build runs no
// annotation processor for Kotlin): the dark style is optional, so a text without one is left as it is.

val TextObjectModel.Companion.darkStyle: Optional<TextObjectModel, StyleModel>
    get() = Optional({ Option.fromNullable(it.darkStyle) }, { text, value -> text.copy(darkStyle = value) })
