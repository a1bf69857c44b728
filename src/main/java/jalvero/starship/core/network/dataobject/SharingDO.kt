/*
 * Holds a URL and an optional title for sharing with an external app, filled by Gson from JSON and
 * parcelled as two strings, url first and title second.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * Set of information to allow sharing a link with an external application.
 *
 */
data class SharingDO(

        @SerializedName("url")
        val url: String,

        @SerializedName("title")
        val title: String? = null

): Parcelable{

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SharingDO> = object : Parcelable.Creator<SharingDO> {
            // url is non-null, so the !! throws if a null string was written in the first slot;
            // title may come back null.
            override fun createFromParcel(source: Parcel): SharingDO = SharingDO(
                    source.readString()!!,
                    source.readString()
            )
            override fun newArray(size: Int): Array<SharingDO?> = arrayOfNulls(size)
        }
    }
}
