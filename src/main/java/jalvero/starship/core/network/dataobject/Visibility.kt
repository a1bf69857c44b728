package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

/**
 * The available visibility values.
 *
 * @param value The serialized value as String
 */
enum class Visibility(val value: kotlin.String) {

    /**
     * The view should be hidden
     */
    @SerializedName("hidden") HIDDEN("hidden"),

    /**
     * The view should be visible
     */
    @SerializedName("visible") VISIBLE("visible");

    /**
     * Override [toString] to avoid using the enum variable name as the value, and instead use
     * the actual serialized value.
     */
    override fun toString(): kotlin.String = value
}
