/*
 * Holds a module with a required kind and an optional id, read by Gson, and carries it across an
 * Android Parcel. writeToParcel writes kind and then id, and DefaultModuleCreator.createFromParcel
 * reads them in that order. CREATOR exposes the creator to Parcel.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("id") override val id: String? = null
) : ModuleDO, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(kind)
            // id may be null. writeString accepts null and readString returns it as null.
            writeString(id)
        }
    }

    override fun describeContents() = 0

    class DefaultModuleCreator : Parcelable.Creator<DefaultModuleDO> {
        override fun createFromParcel(parcel: Parcel): DefaultModuleDO {
            return with(parcel) {
                DefaultModuleDO(
                    kind = readString()!!,
                    id = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<DefaultModuleDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultModuleDO> = DefaultModuleCreator()
    }
}
