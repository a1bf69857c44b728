/*
 * Holds the optional section code and name from the publisher context JSON and copies them through
 * a Parcel.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PublisherContextDO(
    @field:SerializedName("sectionCode")
    val sectionCode: String? = null,

    @field:SerializedName("sectionName")
    val sectionName: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Both fields are nullable strings, so they are written without presence flags.
     * createFromParcel must read them in this same order, code before name, or the two values
     * swap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionCode)
        dest.writeString(sectionName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublisherContextDO> =
            object : Parcelable.Creator<PublisherContextDO> {
                override fun createFromParcel(parcel: Parcel) =
                    PublisherContextDO(sectionCode = parcel.readString(), sectionName = parcel.readString())

                override fun newArray(size: Int): Array<PublisherContextDO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
