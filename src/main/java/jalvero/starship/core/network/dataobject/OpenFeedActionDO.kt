/*
 * Holds an action target with a kind, a feed id, a url and an optional title. Gson maps it from
 * JSON, and it is carried as a Parcelable. The three strings are written first and the title last,
 * behind a presence int.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class OpenFeedActionDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("feedId") val feedId: String,
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: TextDO? = null
) : ActionTargetDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(feedId)
        dest.writeString(url)
        // 0 marks a missing title. 1 is followed by the TextDO's own fields, which the creator
        // reads back through TextDO.CREATOR.
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpenFeedActionDO> = OpenFeedActionDOCreator()
    }

    class OpenFeedActionDOCreator : Parcelable.Creator<OpenFeedActionDO> {
        override fun createFromParcel(parcel: Parcel): OpenFeedActionDO {
            return OpenFeedActionDO(
                kind = parcel.readString()!!,
                feedId = parcel.readString()!!,
                url = parcel.readString()!!,
                title = if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OpenFeedActionDO?> {
            return arrayOfNulls(size)
        }
    }
}
