/*
 * Describes one node of a section tree and parcels it. A node has required id, name and selflink
 * strings, optional parentId and adUnit strings, optional styles and an optional list of child
 * nodes of the same type. writeToParcel and createFromParcel walk the tree depth-first. Each node
 * writes its own fields and then its children, and each child writes its whole subtree before the
 * next sibling starts.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionDataItemDO(@SerializedName("id") val id: String,
                             @SerializedName("name") val name: String,
                             @SerializedName("selflink") val selflink: String,
                             @SerializedName("parentId") val parentId: String? = null,
                             @SerializedName("adUnit") val adUnit: String? = null,
                             @SerializedName("styles") val styles: StyleDO? = null,
                             @SerializedName("children") val children: List<SectionDataItemDO>? = null) : Parcelable {

    /**
     * The field order here is the parcel layout, so createFromParcel must read in exactly this
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(selflink)
        dest.writeString(parentId)
        dest.writeString(adUnit)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
        // Children use the same flag, count and records layout as the items in SectionDataDO. Each
        // child call recurses, so the nesting depth follows the data.
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(children.size)
            for (child in children) {
                child.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionDataItemDO> {
        override fun createFromParcel(parcel: Parcel): SectionDataItemDO {
            // These three properties are declared non-null, so the reader asserts them. A null
            // string in any of these slots makes !! throw NullPointerException.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val selflink = parcel.readString()!!
            val parentId = parcel.readString()
            val adUnit = parcel.readString()
            val styles = if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
            val children = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<SectionDataItemDO>(size)
                repeat(size) {
                    list.add(SectionDataItemDO.CREATOR.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            return SectionDataItemDO(id, name, selflink, parentId, adUnit, styles, children)
        }

        override fun newArray(size: Int): Array<SectionDataItemDO?> {
            return arrayOfNulls(size)
        }
    }
}
