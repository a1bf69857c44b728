package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserActionModuleDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("id")
    override val id: String? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null
) : ModuleDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(id)

        // Writing 0 tells the reader that no styles record follows.
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActionModuleDO> = UserActionModuleCreator()
    }

    class UserActionModuleCreator : Parcelable.Creator<UserActionModuleDO> {
        override fun createFromParcel(parcel: Parcel): UserActionModuleDO {
            // A null kind read from the parcel becomes an empty string rather than throwing, and a
            // zero flag leaves styles null.
            return UserActionModuleDO(
                parcel.readString().orEmpty(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { StyleDO.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<UserActionModuleDO?> {
            return arrayOfNulls(size)
        }
    }
}
