package app.feed.signature

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

/**
 * Builds the ConstraintSet of the signature card.
 *
 * @param withHeaderImage {@code true} to also constrain the HEADER, {@code false} otherwise
 * @return ConstraintSet.
 */
fun buildCardConstraints(withHeaderImage: Boolean): ConstraintSet {
    // Every call builds a new set. HEADER is constrained only when withHeaderImage is true.
    return ConstraintSet {
        applyCardConstraints(withHeaderImage, this)
    }
}

/**
 * Method to fill a ConstraintSet for the signature card.
 *
 * @param withHeaderImage {@code true} to also constrain the HEADER, {@code false} otherwise
 */
private fun applyCardConstraints(
    withHeaderImage: Boolean,
    constraintSet: ConstraintSetScope
) {
    val imageBackground = constraintSet.createRefFor("IMAGE")
    val separatorLine = constraintSet.createRefFor("SEPARATOR_LINE")
    val blurredBackground = constraintSet.createRefFor("BLURRED_IMAGE")
    val sectionTitle = constraintSet.createRefFor("SECTION_TITLE")
    val bottomPart = constraintSet.createRefFor("BOTTOM_PART")
    // HEADER is looked up even when withHeaderImage is false, because the barrier below is built
    // from it.
    val header = constraintSet.createRefFor("HEADER")

    // Barrier on the HEADER that the IMAGE top is linked to
    val headerBarrier = constraintSet.createBottomBarrier(header)

    if (withHeaderImage) {
        constraintSet.constrain(header) { constrainHeaderImage(imageBackground, this) }
    }
    // Applied to IMAGE. The header barrier is passed in, so IMAGE follows HEADER even when HEADER
    // got no constraints of its own.
    constraintSet.constrain(imageBackground) {
        constrainBlurredImage(headerBarrier, separatorLine, this)
    }
    // Applied to BLURRED_IMAGE despite the helper's name. Its top follows the bottom of
    // SEPARATOR_LINE.
    constraintSet.constrain(blurredBackground) { constrainSectionTitle(separatorLine, this) }
    // Applied to SEPARATOR_LINE. Its bottom anchors to the top of BOTTOM_PART, so the line follows
    // that element.
    constraintSet.constrain(separatorLine) { constrainSeparatorLine(bottomPart, this) }
    // Applied to SECTION_TITLE, with SEPARATOR_LINE passed in as the reference.
    constraintSet.constrain(sectionTitle) { constrainBottomPart(separatorLine, this) }
    // Applied to BOTTOM_PART despite the helper's name. It is tied only to the parent, so the
    // separator line follows it and not the reverse.
    constraintSet.constrain(bottomPart) { constrainHeader(this) }
}

/**
 * Method to constrain the HEADER with the IMAGE below it.
 *
 * @param imageBackground constraint anchor
 */
private fun constrainHeaderImage(
    imageBackground: ConstrainedLayoutReference,
    constrain: ConstrainScope
) {
    constrain.width = Dimension.fillToConstraints
    constrain.top.linkTo(constrain.parent.top)
    constrain.bottom.linkTo(imageBackground.top)
}

/**
 * Method to constrain the IMAGE between the header barrier and the SEPARATOR_LINE.
 *
 * @param headerBarrier constraint anchor
 * @param separatorLine constraint anchor
 */
private fun constrainBlurredImage(
    headerBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    separatorLine: ConstrainedLayoutReference,
    constrain: ConstrainScope
) {
    constrain.top.linkTo(headerBarrier)
    constrain.bottom.linkTo(separatorLine.top)
    constrain.centerHorizontallyTo(constrain.parent)
    constrain.width = Dimension.fillToConstraints
    constrain.height = Dimension.fillToConstraints
}

/**
 * Method to constrain the BLURRED_IMAGE below the SEPARATOR_LINE.
 *
 * @param separatorLine constraint anchor
 */
private fun constrainSectionTitle(
    separatorLine: ConstrainedLayoutReference,
    constrain: ConstrainScope
) {
    constrain.top.linkTo(separatorLine.bottom)
    constrain.bottom.linkTo(constrain.parent.bottom)
    constrain.centerHorizontallyTo(constrain.parent)
    constrain.width = Dimension.fillToConstraints
    constrain.height = Dimension.fillToConstraints
}

/**
 * Method to constrain the SEPARATOR_LINE above the BOTTOM_PART.
 *
 * @param bottomPart constraint anchor
 */
private fun constrainSeparatorLine(bottomPart: ConstrainedLayoutReference, constrain: ConstrainScope) {
    constrain.centerHorizontallyTo(constrain.parent)
    constrain.bottom.linkTo(bottomPart.top)
    constrain.width = Dimension.fillToConstraints
}

/**
 * Method to constrain the SECTION_TITLE to the given reference.
 *
 * @param sectionTitle constraint anchor
 */
private fun constrainBottomPart(sectionTitle: ConstrainedLayoutReference, constrain: ConstrainScope) {
    constrain.centerHorizontallyTo(constrain.parent)
    constrain.centerVerticallyTo(sectionTitle)
}

/**
 * Method to constrain the BOTTOM_PART to the bottom of the parent.
 */
private fun constrainHeader(constrain: ConstrainScope) {
    constrain.bottom.linkTo(constrain.parent.bottom)
    constrain.centerHorizontallyTo(constrain.parent)
}
