/*
 * A named style value that applies over a start–end span of text.
 */
package app.inline

class InlineStyleAttribute(
    val name: String,
    val value: String,
    val start: Int,
    val end: Int
)
