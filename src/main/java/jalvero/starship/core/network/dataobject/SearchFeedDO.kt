/*
 * Wraps the optional block content of a search response, parsed by Gson from the data field. It
 * copies that content through a Parcel as a flag of 0 when absent, or 1 followed by the block's
 * own fields.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchFeedDO(
    @field:SerializedName("data")
    val data: BlockContentDO? = null
) : Parcelable {
    /** The search results as a feed of one block, the form the feed screens read. */
    fun toFeedDO() = FeedDO(FeedPayloadDO(blocks = listOf(BlockFeedItemDO(data))))

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(data == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFeedDO> =
            object : Parcelable.Creator<SearchFeedDO> {
                // The flag read here must match the one written by writeToParcel; on 0 nothing
                // more is read and data stays null.
                override fun createFromParcel(parcel: Parcel) =
                    SearchFeedDO(
                        data = if(parcel.readInt() == 0) null
                                else BlockContentDO.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<SearchFeedDO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
