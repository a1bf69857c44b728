/*
 * Describes a game's url, its type and an optional androidApiVersion, filled by Gson and written
 * to a Parcel by hand. GameCreator reads url, type, a presence flag and then androidApiVersion, in
 * exactly the order writeToParcel writes them.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameDO(
        @field:SerializedName("url") val url: String,
        @field:SerializedName("type") val type: String,
        @field:SerializedName("androidApiVersion") val androidApiVersion: JSBridgeSupportedVersions? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        androidApiVersion?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameDO> = GameCreator()
    }

    class GameCreator : Parcelable.Creator<GameDO> {
        /**
         * JSBridgeSupportedVersions is read through parcelize's parcelableCreator, which resolves
         * that class's Parcelable.Creator. It is read only when the preceding flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = GameDO(parcel.readString()!!, parcel.readString()!!,
                if (parcel.readInt() != 0) parcelableCreator<JSBridgeSupportedVersions>().createFromParcel(parcel) else null)

        override fun newArray(size: Int) = arrayOfNulls<GameDO>(size)
    }
}
