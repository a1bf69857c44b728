/*
 * Carries a link and an id read by Gson from the selfLink and id JSON keys, and parcels them as
 * two strings.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Simple data object that represents a link, like the selfLinks
 */
data class SelfLinkDO(

        @SerializedName("selfLink")
        val selfLink: String? = null,

        @SerializedName("id")
        val id: String? = null

) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes selfLink before id; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(selfLink)
        writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfLinkDO> = object : Parcelable.Creator<SelfLinkDO> {
            // Both reads may return null, which the nullable fields accept.
            override fun createFromParcel(source: Parcel): SelfLinkDO = SelfLinkDO(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<SelfLinkDO?> = arrayOfNulls(size)
        }

    }
}
