/*
 * Carousel decoration styles; Gson maps them from lowercase JSON names.
 */
package jalvero.starship.core.network.dataobject

import com.google.gson.annotations.SerializedName

enum class CarouselDecorationDO {
    @SerializedName("normal")
    NORMAL,

    @SerializedName("box")
    BOX

}
