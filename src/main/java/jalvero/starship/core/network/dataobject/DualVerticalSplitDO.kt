/*
 * Describes a page node split vertically into two child page nodes at a float position, read from
 * JSON and carried in Parcels as kind, position, left, right, which the creator reads back in that
 * order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DualVerticalSplitDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("splitPosition")
    val splitPosition: Float,
    @SerializedName("left")
    val left: PageDataObjectDO,
    @SerializedName("right")
    val right: PageDataObjectDO
) : PageDataObjectDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeFloat(splitPosition)
        // writeParcelable stores each child's class name first, so either side may be any
        // PageDataObjectDO type and is rebuilt by its own creator.
        dest.writeParcelable(left, flags)
        dest.writeParcelable(right, flags)
    }


    class DualVerticalSplitDOParcelCreator : Parcelable.Creator<DualVerticalSplitDO> {
        override fun createFromParcel(parcel: Parcel): DualVerticalSplitDO {
            return DualVerticalSplitDO(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readParcelable<PageDataObjectDO>(DualVerticalSplitDO::class.java.classLoader)!!,
                parcel.readParcelable<PageDataObjectDO>(DualVerticalSplitDO::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<DualVerticalSplitDO?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DualVerticalSplitDO> = DualVerticalSplitDOParcelCreator()
    }
}
