package stylemodel

import arrow.optics.Lens
import app.style.StyleModel

// The lens that arrow's @optics processor generates for StyleModel's colour (this build runs no annotation
// processor for Kotlin).

val StyleModel.Companion.color: Lens<StyleModel, Int>
    get() = Lens({ it.color }, { style, value -> style.copy(color = value) })
