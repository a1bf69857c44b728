/*
 * Holds an action target identified only by its kind string and carries it across an Android
 * Parcel, where kind is the only value written and read back. CREATOR is the hook Parcel uses to
 * rebuild it.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultActionTargetDO(
    @SerializedName("kind") override val kind: String
) : ActionTargetDO, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
    }

    override fun describeContents(): Int = 0

    class DefaultActionTargetCreator : Parcelable.Creator<DefaultActionTargetDO> {
        override fun createFromParcel(parcel: Parcel): DefaultActionTargetDO {
            // The !! throws if the string read is null. writeToParcel writes only the non-null
            // kind.
            return DefaultActionTargetDO(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DefaultActionTargetDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultActionTargetDO> = DefaultActionTargetCreator()
    }
}
