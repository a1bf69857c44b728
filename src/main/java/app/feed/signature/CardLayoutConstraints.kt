package app.feed.signature

import c4.e_2
import c4.f_2
import c4.i_2
import c4.j_2
import c4.n_2
import c4.q_2
import c4.u_2

/**
 * Builds the ConstraintSet of the signature card.
 *
 * @param withHeaderImage {@code true} to also constrain the HEADER, {@code false} otherwise
 * @return ConstraintSet.
 */
fun buildCardConstraints(withHeaderImage: Boolean): n_2 {
    // Every call builds a new set. HEADER is constrained only when withHeaderImage is true.
    return j_2.a {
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
    constraintSet: q_2
) {
    val imageBackground = constraintSet.o("IMAGE")
    val separatorLine = constraintSet.o("SEPARATOR_LINE")
    val blurredBackground = constraintSet.o("BLURRED_IMAGE")
    val sectionTitle = constraintSet.o("SECTION_TITLE")
    val bottomPart = constraintSet.o("BOTTOM_PART")
    // HEADER is looked up even when withHeaderImage is false, because the barrier below is built
    // from it.
    val header = constraintSet.o("HEADER")

    // Barrier on the HEADER that the IMAGE top is linked to
    val headerBarrier = constraintSet.e(header)

    if (withHeaderImage) {
        constraintSet.c(header) { constrainHeaderImage(imageBackground, this) }
    }
    // Applied to IMAGE. The header barrier is passed in, so IMAGE follows HEADER even when HEADER
    // got no constraints of its own.
    constraintSet.c(imageBackground) {
        constrainBlurredImage(headerBarrier, separatorLine, this)
    }
    // Applied to BLURRED_IMAGE despite the helper's name. Its top follows the bottom of
    // SEPARATOR_LINE.
    constraintSet.c(blurredBackground) { constrainSectionTitle(separatorLine, this) }
    // Applied to SEPARATOR_LINE. Its bottom anchors to the top of BOTTOM_PART, so the line follows
    // that element.
    constraintSet.c(separatorLine) { constrainSeparatorLine(bottomPart, this) }
    // Applied to SECTION_TITLE, with SEPARATOR_LINE passed in as the reference.
    constraintSet.c(sectionTitle) { constrainBottomPart(separatorLine, this) }
    // Applied to BOTTOM_PART despite the helper's name. It is tied only to the parent, so the
    // separator line follows it and not the reverse.
    constraintSet.c(bottomPart) { constrainHeader(this) }
}

/**
 * Method to constrain the HEADER with the IMAGE below it.
 *
 * @param imageBackground constraint anchor
 */
private fun constrainHeaderImage(
    imageBackground: f_2,
    constrain: e_2
) {
    constrain.s(u_2.a.a())
    constrain.k().a(constrain.i().e())
    constrain.f().a(imageBackground.e())
}

/**
 * Method to constrain the IMAGE between the header barrier and the SEPARATOR_LINE.
 *
 * @param headerBarrier constraint anchor
 * @param separatorLine constraint anchor
 */
private fun constrainBlurredImage(
    headerBarrier: i_2.b_2,
    separatorLine: f_2,
    constrain: e_2
) {
    constrain.k().a(headerBarrier)
    constrain.f().a(separatorLine.e())
    constrain.b(constrain.i())
    constrain.s(u_2.a.a())
    constrain.r(u_2.a.a())
}

/**
 * Method to constrain the BLURRED_IMAGE below the SEPARATOR_LINE.
 *
 * @param separatorLine constraint anchor
 */
private fun constrainSectionTitle(
    separatorLine: f_2,
    constrain: e_2
) {
    constrain.k().a(separatorLine.b())
    constrain.f().a(constrain.i().b())
    constrain.b(constrain.i())
    constrain.s(u_2.a.a())
    constrain.r(u_2.a.a())
}

/**
 * Method to constrain the SEPARATOR_LINE above the BOTTOM_PART.
 *
 * @param bottomPart constraint anchor
 */
private fun constrainSeparatorLine(bottomPart: f_2, constrain: e_2) {
    constrain.b(constrain.i())
    constrain.f().a(bottomPart.e())
    constrain.s(u_2.a.a())
}

/**
 * Method to constrain the SECTION_TITLE to the given reference.
 *
 * @param sectionTitle constraint anchor
 */
private fun constrainBottomPart(sectionTitle: f_2, constrain: e_2) {
    constrain.b(constrain.i())
    constrain.e(sectionTitle)
}

/**
 * Method to constrain the BOTTOM_PART to the bottom of the parent.
 */
private fun constrainHeader(constrain: e_2) {
    constrain.f().a(constrain.i().b())
    constrain.b(constrain.i())
}
