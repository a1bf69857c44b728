/*
 * Wraps an optional generic feed object from the JSON data key and parcels it through
 * writeParcelable and readParcelable.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedItemPayloadDO(
    @SerializedName("data")
    val data: GenericFeedDO? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable handles null itself by writing a null class name, so no presence flag is
        // needed here, and readParcelable then returns null.
        dest.writeParcelable(data, flags)
    }

    class FeedItemPayloadDOParcelCreator : Parcelable.Creator<FeedItemPayloadDO> {
        override fun createFromParcel(parcel: Parcel): FeedItemPayloadDO {
            return FeedItemPayloadDO(parcel.readParcelable(FeedItemPayloadDO::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<FeedItemPayloadDO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItemPayloadDO> = FeedItemPayloadDOParcelCreator()
    }
}
