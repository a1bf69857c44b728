package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * The available vertical alignments of text.
 *
 * @param value The serialized value as String
 */
enum class VerticalAlignment(val value: kotlin.String) {

    /**
     * The view should be aligned on the baseline
     */
    @SerializedName("baseline") BASELINE("baseline"),

    /**
     * The view should be rendered as subscript
     */
    @SerializedName("sub") SUB("sub"),

    /**
     * The view should be rendered as superscript
     */
    @SerializedName("super") SUPER("super");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
