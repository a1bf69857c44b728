package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * Defines the possible list types
 *
 * @param value The serialized value as String
 */
enum class ListType(val value: kotlin.String) {

    /**
     * Specifies a list of items with a numbering
     */
    @SerializedName("ordered") ORDERED("ordered"),

    /**
     * Specifies a list of items without a numbering
     */
    @SerializedName("unordered") UNORDERED("unordered");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
