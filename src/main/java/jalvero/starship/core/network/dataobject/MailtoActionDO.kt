/*
 * Holds an email action target with its recipients and an optional subject, which Gson fills. It
 * is parceled as kind, recipient list and subject, and the Parcel constructor reads them back in
 * that same order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MailtoActionDO(
        @SerializedName("kind") override val kind: String,
        @SerializedName("to") val to: List<String>,
        @SerializedName("subject") val subject: String? = null
) : ActionTargetDO, Parcelable{

    /**
     * to is never null when written, so createStringArrayList returns a list here and the `!!`
     * holds for parcels this class produces.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with (parcel) {
        writeString(kind)
        writeStringList(to)
        writeString(subject)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MailtoActionDO> {
        override fun createFromParcel(parcel: Parcel): MailtoActionDO {
            return MailtoActionDO(parcel)
        }

        override fun newArray(size: Int): Array<MailtoActionDO?> {
            return arrayOfNulls(size)
        }
    }
}
