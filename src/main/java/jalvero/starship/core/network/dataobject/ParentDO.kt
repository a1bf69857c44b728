/*
 * Carries a Gson-mapped id and selfLink pair and parcels them as two strings in a row.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParentDO(

        @SerializedName("id")
        val id: String,

        @SerializedName("selfLink")
        val selfLink: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id before selfLink; createFromParcel reads by position, so swapping these lines would
     * swap the two fields on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(selfLink)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ParentDO> = object : Parcelable.Creator<ParentDO> {
            override fun createFromParcel(source: Parcel): ParentDO {
                // !! throws NullPointerException when a null was written for either field.
                return ParentDO(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<ParentDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
