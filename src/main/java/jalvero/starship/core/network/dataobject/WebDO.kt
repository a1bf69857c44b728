/*
 * Holds web view settings as a Parcelable: a required url plus an optional enabled flag, height
 * and styles. writeToParcel and the Parcel constructor define one shared byte layout, so adding or
 * reordering a field means changing both together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebDO(
    @SerializedName("url") val url: String,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("styles") val styles: StyleDO? = null,
) : Parcelable {
    /**
     * The url read is asserted non-null because the field's type is non-null. Each optional field
     * follows a 0/1 presence int, and enabled is stored as the int 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else StyleDO.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        if (enabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled) 1 else 0)
        } else
            parcel.writeInt(0)
        if (height != null) {
            parcel.writeInt(1)
            parcel.writeInt(height)
        } else
            parcel.writeInt(0)
        // Styles are written inline after their flag and read back through StyleDO.CREATOR, so the
        // nested layout must match as well.
        if (styles != null) {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebDO> {
            override fun createFromParcel(parcel: Parcel) = WebDO(parcel)

            override fun newArray(size: Int): Array<WebDO?> = arrayOfNulls(size)
        }
    }
}
