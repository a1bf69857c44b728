package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Whether a view is placed over or under an element.
 *
 * @param value The serialized value as String
 */
enum class OverOrUnder(val value: kotlin.String) {

    /**
     * The view should position itself above the element
     */
    @SerializedName("over") OVER("over"),

    /**
     * The view should position itself under the element
     */
    @SerializedName("under") UNDER("under");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
