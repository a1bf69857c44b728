/*
 * Pairs a topic id with two TextDO messages, one shown for subscribing and one for unsubscribing,
 * parsed from JSON and passed through a Parcel.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionButtonDO (
        @SerializedName("topicId") val topicID: String,
        @SerializedName("subscriptionMsg") val subscriptionMsg: TextDO,
        @SerializedName("unsubscriptionMsg") val unsubscriptionMsg: TextDO) : Parcelable {
    /**
     * All three fields are non-null, so no presence markers are written. The topic string is
     * followed directly by the two TextDO bodies, which TextDO.CREATOR reads back in the same
     * order. The !! throws if the parcel holds a null string for the topic id.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            TextDO.CREATOR.createFromParcel(parcel),
            TextDO.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(topicID)
        subscriptionMsg.writeToParcel(parcel, flags)
        unsubscriptionMsg.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionButtonDO> {
        override fun createFromParcel(parcel: Parcel): SubscriptionButtonDO {
            return SubscriptionButtonDO(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionButtonDO?> {
            return arrayOfNulls(size)
        }
    }
}
