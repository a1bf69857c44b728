/*
 * Wraps the optional data object of a section response, found under the JSON key "data". It is
 * parcelled as a 0/1 presence flag, followed when 1 by the SectionDataDO record, which in turn
 * carries the items tree.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionResultDO(@SerializedName("data") val data: SectionDataDO? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionResultDO> {
        override fun createFromParcel(parcel: Parcel): SectionResultDO {
            // A 0 flag gives a result whose data is null, and nothing more is read.
            return SectionResultDO(
                    if (parcel.readInt() == 0) null else SectionDataDO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SectionResultDO?> {
            return arrayOfNulls(size)
        }
    }
}
