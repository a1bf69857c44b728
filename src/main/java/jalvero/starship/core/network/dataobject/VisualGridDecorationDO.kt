package jalvero.starship.core.network.dataobject

import serialization.JsonKey

/**
 * JSON uses these lowercase keys, while parcels store the constant name.
 */
enum class VisualGridDecorationDO {
    @JsonKey("normal")
    NORMAL,
    @JsonKey("box")
    BOX
}
