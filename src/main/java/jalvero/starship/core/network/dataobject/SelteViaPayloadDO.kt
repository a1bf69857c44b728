package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelteViaPayloadDO(
    @SerializedName("data")
    val data: SelteViaDataDO,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The payload adds no bytes of its own. Its parcel form is exactly the SelteViaDataDO
        // layout.
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelteViaPayloadDO> {
        override fun createFromParcel(parcel: Parcel): SelteViaPayloadDO =
            SelteViaPayloadDO(SelteViaDataDO.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SelteViaPayloadDO?> = arrayOfNulls(size)
    }
}
