/*
 * Describes a link module: a ModuleDO with kind and id, plus text, an action target, an optional
 * icon and optional styles, filled from JSON by Gson. writeToParcel and LinkModuleCreator must
 * keep one field order, since the Parcel carries no field names.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinkModuleDO(
        @SerializedName("kind") override val kind: String,
        @SerializedName("text") val text: TextDO,
        @SerializedName("action") val action: ActionTargetDO,
        @SerializedName("id") override val id: String? = null,
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("styles") val styles: StyleDO? = null) : ModuleDO, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        // TextDO writes itself inline with no class marker, so the reader must call TextDO.CREATOR
        // directly instead of readParcelable.
        text.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        dest.writeString(id)
        dest.writeString(icon)
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkModuleDO> = LinkModuleCreator()
    }

    class LinkModuleCreator : Parcelable.Creator<LinkModuleDO> {
        override fun createFromParcel(source: Parcel) = LinkModuleDO(
                source.readString()!!,
                TextDO.CREATOR.createFromParcel(source),
                source.readParcelable<ActionTargetDO>(LinkModuleDO::class.java.classLoader)!!,
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(source))

        override fun newArray(size: Int) = arrayOfNulls<LinkModuleDO>(size)
    }
}
