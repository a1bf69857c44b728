package dimens

/**
 * The height a page reports for its content, as the layout keeps it: a negative one counts as
 * none reported yet (0).
 */
fun toLayoutHeight(reportedHeight: Int): Int = reportedHeight.coerceAtLeast(0)
