/*
 * Wraps an optional feed payload from the JSON data key and parcels it as a presence flag followed
 * by the payload's own fields.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedDO(
    @SerializedName("data")
    val data: FeedPayloadDO? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    class FeedDOParcelCreator : Parcelable.Creator<FeedDO> {
        override fun createFromParcel(parcel: Parcel): FeedDO {
            // parcelableCreator from kotlinx.parcelize looks up FeedPayloadDO's CREATOR; any
            // nonzero flag is treated as present.
            return FeedDO(if (parcel.readInt() == 0) null else parcelableCreator<FeedPayloadDO>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FeedDO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedDO> = FeedDOParcelCreator()
    }
}
