/*
 * Defines two background scaling modes, cover and contain, which Gson reads from their lowercase
 * JSON names; toString returns that name.
 */
package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

enum class BackgroundSize(val value: String) {

    @SerializedName("cover")
    COVER("cover"),

    @SerializedName("contain")
    CONTAIN("contain");

    override fun toString(): String = value
}
