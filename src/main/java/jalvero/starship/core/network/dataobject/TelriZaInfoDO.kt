/*
 * Holds a tag URL plus an optional image URL, message and description, read from JSON by Gson and
 * passed through a Parcel as four strings in a fixed order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TelriZaInfoDO(
    @SerializedName("tagUrl")
    val tagUrl: String,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("description")
    val description: String? = null,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(tagUrl)
        dest.writeString(imageUrl)
        dest.writeString(message)
        dest.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TelriZaInfoDO> {
        /**
         * Fields are read in the order writeToParcel writes them. Only tagUrl uses !!, which
         * throws if a null string sits first, while the other three may come back null.
         */
        override fun createFromParcel(parcel: Parcel): TelriZaInfoDO =
            TelriZaInfoDO(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<TelriZaInfoDO?> = arrayOfNulls(size)
    }
}
