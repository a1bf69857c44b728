/*
 * Feed heading block placed at position2, with an empty block name and an empty next link.
 */
package app.article

import app.textobject.TextObjectModel

class TitleBlock(
    val id: String,
    val title: TextObjectModel,
    val subtitle: TextObjectModel,
    container: FeedContainer,
    position2: Int

) : Block(position2, "", "", container) {
    /**
     * Embeds the string forms of title and subtitle, so a wording change alters this key but not
     * cacheKey.
     */
    override val trackingKey: String get() {
        return "$id-$title-$subtitle-$position"
    }

    override val cacheKey: String get() {
        return "$id-$position"
    }
}
