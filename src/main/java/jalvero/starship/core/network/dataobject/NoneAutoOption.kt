package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * None, or Auto options.
 *
 * @param value The serialized value as String
 */
enum class NoneAutoOption(val value: kotlin.String) {

    /**
     * None
     */
    @SerializedName("none") NONE("none"),

    /**
     * Auto
     */
    @SerializedName("auto") AUTO("auto");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
