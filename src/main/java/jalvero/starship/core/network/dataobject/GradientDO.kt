/*
 * Holds a gradient description that Gson decodes, and parcels its type, locations, light and dark
 * color lists, and optional direction, reading them back in the same order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GradientDO(
    @field:SerializedName(value = "type")
    val type: String,

    @field:SerializedName(value = "locations")
    val locations: List<Float>,

    @field:SerializedName(value = "colors")
    val colors: List<String?>,

    @field:SerializedName(value = "dark-colors")
    val darkColors: List<String?>? = null,

    @field:SerializedName(value = "direction")
    val direction: PositionDirection? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // Locations are written as a count followed by the floats, so [0.0, 1.0] writes 2, 0.0,
        // 1.0.
        dest.writeInt(locations.size)
        locations.forEach { dest.writeFloat(it) }
        dest.writeStringList(colors)
        // writeStringList marks a null list with -1, and createStringArrayList reads that back as
        // null, so darkColors needs no separate presence flag.
        dest.writeStringList(darkColors)
        // Presence flag: 0 when the direction is absent, 1 followed by its name otherwise.
        if (direction == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The direction enum is stored by its constant name; on read, valueOf throws
        // IllegalArgumentException if the name matches no constant.
        dest.writeString(direction.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GradientDO> {
        override fun createFromParcel(parcel: Parcel): GradientDO = GradientDO(
            type = parcel.readString()!!,
            locations = List(parcel.readInt()) { parcel.readFloat() },
            colors = parcel.createStringArrayList()!!,
            darkColors = parcel.createStringArrayList(),
            direction = if (parcel.readInt() == 0) null else {
                PositionDirection.valueOf(parcel.readString()!!)
            }
        )

        override fun newArray(size: Int): Array<GradientDO?> = arrayOfNulls(size)
    }
}
