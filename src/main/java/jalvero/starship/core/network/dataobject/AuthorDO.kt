/*
 * Holds three optional parts, a photo, a name and an agency, that Gson reads from JSON, and makes
 * them Parcelable. Each part is written as an int flag: 0 for null, or 1 followed by that part's
 * own writeToParcel output.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthorDO(
    @SerializedName("photo")
    val photo: PhotoDO? = null,
    @SerializedName("name")
    val name: TextDO? = null,
    @SerializedName("agency")
    val agency: TextDO? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An author with only a name writes 0, then 1 and the name's data, then 0.
        if (photo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            photo.writeToParcel(dest, flags)
        }
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            name.writeToParcel(dest, flags)
        }
        if (agency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            agency.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthorDO> {
            override fun createFromParcel(parcel: Parcel): AuthorDO {
                // Reads the flags in write order; a nonzero flag hands the parcel to that part's
                // CREATOR at the current position.
                return AuthorDO(
                    photo = if (parcel.readInt() == 0) null else PhotoDO.CREATOR.createFromParcel(parcel),
                    name = if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                    agency = if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<AuthorDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
