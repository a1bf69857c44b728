/*
 * Holds an ActionTargetDO plus two optional ints, s and e, read from JSON by Gson and copied
 * through an Android Parcel. writeToParcel and createFromParcel must agree on order: the action
 * first, then s, then e.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InlineActionTargetDO(
        @SerializedName("a") val a: ActionTargetDO,
        @SerializedName("s") val s: Int? = null,
        @SerializedName("e") val e: Int? = null) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(a, flags)
        // Null is written as a lone 0 and a value as 1 then the number, so s = 7 gives 1, 7. The
        // creator reads the flag before it decides whether to read again.
        if (s == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(s)
        }
        if (e == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(e)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InlineActionTargetDO> = InlineActionTargetCreator()
    }

    class InlineActionTargetCreator : Parcelable.Creator<InlineActionTargetDO> {
        override fun createFromParcel(source: Parcel) = InlineActionTargetDO(
                source.readParcelable<ActionTargetDO>(InlineActionTargetDO::class.java.classLoader)!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<InlineActionTargetDO>(size)
    }
}
