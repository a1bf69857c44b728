/*
 * Describes a list module: a ModuleDO with a ListType, an ordered list of TextDO items and
 * optional styles, filled from JSON by Gson. Items go into the Parcel as a count followed by each
 * item inline, and the creator rebuilds them in that order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListModuleDO(
        @SerializedName("kind") override val kind: String,
        @SerializedName("type") val type: ListType,
        @SerializedName("items") val items: List<TextDO>,
        @SerializedName("id") override val id: String? = null,
        @SerializedName("styles") val styles: StyleDO? = null) : ModuleDO, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        // The enum travels by name, and ListType.valueOf throws on reading if no constant has that
        // name.
        dest.writeString(type.name)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(id)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListModuleDO> = ListModuleCreator()
    }

    class ListModuleCreator : Parcelable.Creator<ListModuleDO> {
        override fun createFromParcel(source: Parcel) = ListModuleDO(
                source.readString()!!,
                ListType.valueOf(source.readString()!!),
                source.readInt().let { size -> (1..size).map { TextDO.CREATOR.createFromParcel(source) } },
                source.readString(),
                if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source))

        override fun newArray(size: Int) = arrayOfNulls<ListModuleDO>(size)
    }
}
