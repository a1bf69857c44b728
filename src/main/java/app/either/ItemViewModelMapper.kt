package app.either

import app.model.HeaderModel
import app.textobject.TextObjectModel
import arrow.core.Either

/**
 * A post's label line: its header on the left, or a plain text (subtitle or section) on the right.
 */
object ItemViewModelMapper {
    fun fromHeader(header: HeaderModel): Either<HeaderModel, TextObjectModel> = Either.Left(header)

    fun fromText(text: TextObjectModel): Either<HeaderModel, TextObjectModel> = Either.Right(text)
}
