/*
 * Immutable list of text context menu components, with a shared empty instance and a multi-line
 * toString.
 */
package contextmenu

internal class TextContextMenuData(
    public val components: List<TextContextMenuComponent>
) {
    internal companion object {
        public val EMPTY: TextContextMenuData = TextContextMenuData(listOf())
    }

    public override fun toString(): String {
        return buildString {
            append("TextContextMenuData(components=")
            // Puts each component on its own tab-indented line, so two components give
            // "[\n\tA\n\tB\n]" and an empty list gives "[\n\t\n]".
            components.joinTo(
                this,
                prefix = "[\n\t",
                separator = "\n\t",
                postfix = "\n]"
            )
            append(")")
        }
    }
}
