package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * The available marker styles of a list item.
 *
 * @param value The serialized value as String
 */
enum class ListMarkerStyle(val value: kotlin.String) {

    /**
     * A circle marker
     */
    @SerializedName("circle") CIRCLE("circle"),

    /**
     * A square marker
     */
    @SerializedName("square") SQUARE("square"),

    /**
     * A dash marker: '-'
     */
    @SerializedName("dash") DASH("dash"),

    /**
     * A list of upper case letters: A — Z
     */
    @SerializedName("upper-latin") UPPER_MINUS_LATIN("upper-latin"),

    /**
     * A list of lower case letters: a — z
     */
    @SerializedName("lower-latin") LOWER_MINUS_LATIN("lower-latin"),

    /**
     * A list of plain numbers: 1 — n
     */
    @SerializedName("decimal") DECIMAL("decimal");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
