/*
 * Holds a feed post that Gson fills from its SerializedName keys, and flattens it to and from an
 * Android Parcel. writeToParcel and GameArchivesPostCreator must handle the same fields in the
 * same order: kind, id, label, visual, then a presence int followed by styles only when that int
 * is 1.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameArchivesPostDO(
        @field:SerializedName("kind") override val kind: String,
        @field:SerializedName("id") val id: String,
        @field:SerializedName("label") val label: TextDO,
        @field:SerializedName("visual") val visual: PhotoVisualDO,
        @field:SerializedName("styles") val styles: StyleDO? = null
) : GenericFeedDO, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(id)
        label.writeToParcel(parcel, flags)
        visual.writeToParcel(parcel, flags)
        // A 1 means styles follows. A null styles writes only 0, so the creator reads 0 and
        // returns null without reading any further data.
        styles?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameArchivesPostDO> = GameArchivesPostCreator()
    }

    class GameArchivesPostCreator : Parcelable.Creator<GameArchivesPostDO> {
        override fun createFromParcel(parcel: Parcel) = GameArchivesPostDO(parcel.readString()!!,
                parcel.readString()!!, TextDO.CREATOR.createFromParcel(parcel), PhotoVisualDO.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) StyleDO.CREATOR.createFromParcel(parcel) else null)

        override fun newArray(size: Int) = arrayOfNulls<GameArchivesPostDO>(size)
    }
}
