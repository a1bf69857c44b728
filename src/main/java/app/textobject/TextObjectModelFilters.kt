package app.textobject

/**
 * Returns this model if its text is not blank, otherwise null.
 */
fun TextObjectModel.filterNonBlank(): TextObjectModel? {
	// Same blankness test as hasText(). It returns the receiver itself, not a copy.
	return if (text.isBlank().not()) this else null
}
