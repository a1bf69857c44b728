/*
 * Wraps a page of blocks with optional current and next page markers, parsed by Gson and copied
 * through a Parcel; SelteViaPayloadDO parcels as exactly this layout. The reader must mirror the
 * writer's order: block count, each block, then the two page strings.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SelteViaDataDO(
    @SerializedName("blocks")
    val blocks: List<SelteViaBlocksDO>,
    @SerializedName("currentPage")
    val currentPage: String? = null,
    @SerializedName("nextPage")
    val nextPage: String? = null,
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(blocks.size)
        blocks.forEach { it.writeToParcel(dest, flags) }
        // writeString accepts null and readString returns it as null, so absent page markers
        // survive the round trip without a flag.
        dest.writeString(currentPage)
        dest.writeString(nextPage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelteViaDataDO> {
        override fun createFromParcel(parcel: Parcel): SelteViaDataDO {
            val count = parcel.readInt()
            val blocks = ArrayList<SelteViaBlocksDO>(count)
            repeat(count) {
                blocks.add(SelteViaBlocksDO.CREATOR.createFromParcel(parcel))
            }
            return SelteViaDataDO(
                blocks,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SelteViaDataDO?> = arrayOfNulls(size)
    }
}
