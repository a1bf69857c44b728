package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Defines the way an item is placed relative to another item.
 *
 * @param value The serialized value as String
 */
enum class DisplayMode(val value: kotlin.String) {

    /**
     * Places the item inline
     *
     * * _Example:_
     *
     *          This content is <span style="display: inline;">inline</span> with the page's content.
     */
    @SerializedName("inline") INLINE("inline"),

    /**
     * Places the item in a block
     *
     * * _Example:_
     *
     *          This content should demonstrate an idea of how inline or block works.
     *
     *          <span style="display: block;">Block content</span>
     */
    @SerializedName("block") BLOCK("block");

    /**
     * Returns the serialized value instead of the enum variable name.
     */
    override fun toString(): kotlin.String = value
}
