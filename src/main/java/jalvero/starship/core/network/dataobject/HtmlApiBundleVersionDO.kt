/*
 * Holds an optional min and max version pair from JSON. It is parcelled as two strings, min then
 * max, and createFromParcel reads them in the same order. writeString and readString carry nulls,
 * so no presence flags are needed.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HtmlApiBundleVersionDO(
    @SerializedName("min") val min: String? = null,
    @SerializedName("max") val max: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(min)
        out.writeString(max)
    }
    @Suppress("UNCHECKED_CAST")
    companion object CREATOR : Parcelable.Creator<HtmlApiBundleVersionDO> {
        override fun createFromParcel(parcel: Parcel): HtmlApiBundleVersionDO {
            return HtmlApiBundleVersionDO(
                min = parcel.readString(),
                max = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out HtmlApiBundleVersionDO?> {
            return arrayOfNulls(size)
        }
    }
}
