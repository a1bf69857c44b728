package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JSON uses these lowercase keys, while parcels store the constant name.
 */
enum class VisualGridDecorationDO {
    @JsonKey("normal")
    NORMAL,
    @JsonKey("box")
    BOX
}
