/*
 * Holds five optional text-style strings read from JSON and copies them through a Parcel. One of
 * them is darkColor, whose JSON key "dark-color" differs from the property name.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionStyleDO(@SerializedName("color") val color: String? = null,
                          @SerializedName("dark-color") val darkColor: String? = null,
                          @SerializedName("fontFamily") val fontFamily: String? = null,
                          @SerializedName("fontWeight") val fontWeight: String? = null,
                          @SerializedName("fontStyle") val fontStyle: String? = null) : Parcelable {

    /**
     * No presence flags are needed here because Parcel.writeString accepts null and readString
     * returns it, so each field takes exactly one slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(darkColor)
        dest.writeString(fontFamily)
        dest.writeString(fontWeight)
        dest.writeString(fontStyle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionStyleDO> {

        /**
         * The five reads match the constructor parameters by position, so their order must follow
         * writeToParcel: color, darkColor, fontFamily, fontWeight, fontStyle.
         */
        override fun createFromParcel(parcel: Parcel): SectionStyleDO {
            return SectionStyleDO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SectionStyleDO?> {
            return arrayOfNulls(size)
        }
    }
}
