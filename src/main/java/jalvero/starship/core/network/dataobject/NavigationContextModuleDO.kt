/*
 * A module that Gson maps from JSON and that can travel through an Android Parcel. It holds a list
 * of post modules and an optional id, navigation header and styles. writeToParcel writes kind,
 * then the item count and each item, then id, then a 0/1 presence flag before each nullable nested
 * object. CREATOR reads this sequence back in the same order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NavigationContextModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("items") val items: List<PostModuleDO>,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("navigationHeader") val navigationHeader: NavigationHeaderDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null
) : ModuleDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.kind)
        // The count goes first so the reader knows how many PostModuleDO entries follow. An empty
        // list writes 0 and no items.
        dest.writeInt(this.items.size)
        for (item in this.items) {
            item.writeToParcel(dest, flags)
        }
        dest.writeString(this.id)
        if (this.navigationHeader == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.navigationHeader.writeToParcel(dest, flags)
        }
        if (this.styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationContextModuleDO> = object :
            Parcelable.Creator<NavigationContextModuleDO> {

            override fun createFromParcel(parcel: Parcel): NavigationContextModuleDO {
                // kind is declared non-null, so a null string read here throws
                // NullPointerException.
                val kind = parcel.readString()!!
                val itemCount = parcel.readInt()
                // The list is sized to itemCount, then filled by reading that many PostModuleDO
                // values in sequence.
                val items = ArrayList<PostModuleDO>(itemCount)
                for (i in 0 until itemCount) {
                    items.add(PostModuleDO.CREATOR.createFromParcel(parcel))
                }
                val id = parcel.readString()
                val navigationHeader = if (parcel.readInt() == 0) null else NavigationHeaderDO.CREATOR.createFromParcel(
                    parcel
                )
                val styles = if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(
                    parcel
                )
                // Arguments follow constructor order: kind, items, id, navigationHeader, styles.
                return NavigationContextModuleDO(kind, items, id, navigationHeader, styles)
            }

            override fun newArray(size: Int): Array<NavigationContextModuleDO?> {
                return arrayOfNulls(size)
            }
        }
    }


}
