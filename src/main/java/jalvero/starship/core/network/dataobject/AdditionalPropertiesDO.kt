/*
 * Wraps an optional V1DO for Gson parsing and parceling. One int flag is written first, 0 for null
 * or 1 when the nested V1DO follows, and the creator reads that flag to decide whether to call
 * V1DO.CREATOR.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalPropertiesDO(
    @SerializedName("v1")
    val v1: V1DO? = null) : Parcelable {

    class AdditionalPropertiesCreator : Parcelable.Creator<AdditionalPropertiesDO> {
        override fun createFromParcel(parcel: Parcel) = AdditionalPropertiesDO(
            if (parcel.readInt() != 0) V1DO.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<AdditionalPropertiesDO>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(v1 == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            v1.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField makes CREATOR a static field so that Android's Parcel can find the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalPropertiesDO> = AdditionalPropertiesCreator()
    }
}
