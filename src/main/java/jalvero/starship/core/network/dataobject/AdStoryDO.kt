/*
 * Carries an ad story entry that Gson builds from the JSON keys named in SerializedName, and lets
 * it cross Android Parcel boundaries. writeToParcel emits the fields in a fixed order and writes
 * each nullable nested object as an int flag, 0 for null and 1 when its data follows.
 * AdStoryCreator reads them back in that same order, so both sides must change together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdStoryDO(
    @SerializedName("kind")
    override val kind: String,
    @SerializedName("cahin")
    val cahin: TextDO? = null,
    @SerializedName("spot_id")
    val spotId: String? = null,
    @SerializedName("size")
    val size: SizeDO? = null,
    @SerializedName("styles")
    val styles: StyleDO? = null,
    @SerializedName("additionalProperties")
    val additionalProperties: AdditionalPropertiesDO? = null) : PageDataObjectDO, Parcelable {

    class AdStoryCreator : Parcelable.Creator<AdStoryDO> {
        override fun createFromParcel(parcel: Parcel) =
            AdStoryDO(
                parcel.readString()!!,
                if (parcel.readInt() != 0) TextDO.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) SizeDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) StyleDO.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) AdditionalPropertiesDO.CREATOR.createFromParcel(parcel) else null
            )

        override fun newArray(size: Int) = arrayOfNulls<AdStoryDO>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        // The 0/1 flag tells the creator whether nested bytes follow; without it, every later read
        // would start at the wrong position.
        if(cahin == null) parcel.writeInt(0) else {
           parcel.writeInt(1)
            cahin.writeToParcel(parcel,flags)
        }

        // spotId needs no flag because writeString records null itself and readString returns it.
        parcel.writeString(spotId)
        if(size == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            size.writeToParcel(parcel,flags)
        }

        if(styles == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            styles.writeToParcel(parcel,flags)
        }
        if(additionalProperties == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            additionalProperties.writeToParcel(parcel,flags)
        }

    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks for
         * the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdStoryDO> = AdStoryCreator()
    }
}
