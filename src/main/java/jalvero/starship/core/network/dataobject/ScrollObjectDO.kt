/*
 * Describes a scrollable group of modules with optional styles, inset, width and position, as
 * parsed by Gson and passed through an Android Parcel. writeToParcel stores the item count, each
 * item, then the flagged optional fields in a fixed order that createFromParcel replays. The count
 * tells the reader how many items to pull before it reaches the styles flag.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScrollObjectDO(
    @field:SerializedName("items")
    val items: List<ModuleDO>,

    @field:SerializedName("styles")
    val styles: StyleDO? = null,

    @field:SerializedName("contentInset")
    val contentInset: String? = null,

    @field:SerializedName("width")
    val width: Int? = null,

    @field:SerializedName("position")
    val position: Position? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        // writeParcelable records each item's class name before its content, which lets
        // readParcelable below rebuild the concrete module type with the given class loader.
        items.forEach { module -> dest.writeParcelable(module, flags) }

        if(styles == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        dest.writeString(contentInset)
        if(width == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(width)
        }

        if (position == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The enum is stored by its name, so the reader's Position.valueOf throws
            // IllegalArgumentException if that name is not a Position constant.
            dest.writeString(position.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScrollObjectDO> =
            object : Parcelable.Creator<ScrollObjectDO> {
                override fun createFromParcel(parcel: Parcel): ScrollObjectDO {
                    val size = parcel.readInt()
                    val items = ArrayList<ModuleDO?>(size).apply {
                        // With size 3 the range 0..2 reads three items; with size 0 the range
                        // 0..-1 is empty and no item is read.
                        for(i in 0..(size-1))
                            add(parcel.readParcelable(ScrollObjectDO::class.java.classLoader))
                    }
                    // null entries read from the parcel are kept as they are
                    @Suppress("UNCHECKED_CAST")
                    return ScrollObjectDO(
                        items = items as List<ModuleDO>,
                        styles = if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel),
                        contentInset = parcel.readString(),
                        width = if (parcel.readInt()==0) null else parcel.readInt(),
                        position = if(parcel.readInt()==0) null
                            else Position.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<ScrollObjectDO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
