/*
 * Carries a section's optional text and styles, filled by Gson from the JSON keys "text" and
 * "styles", and copies it through an Android Parcel. Each field goes out as an int flag, 0 for
 * null and 1 for present, and the nested object's own record follows only when the flag is 1. The
 * CREATOR reads the same sequence back.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionDO(@SerializedName("text") val text: TextDO? = null,
                     @SerializedName("styles") val styles: StyleDO? = null) : Parcelable {

    /**
     * Text must come before styles because the reader takes values by position, not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (text == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            text.writeToParcel(dest, flags)
        }
        if (styles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionDO> {
        override fun createFromParcel(parcel: Parcel): SectionDO {
            return SectionDO(
                    if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) StyleDO.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<SectionDO?> {
            return arrayOfNulls(size)
        }
    }
}
