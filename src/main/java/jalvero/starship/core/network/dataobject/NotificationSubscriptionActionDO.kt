/*
 * Holds an action target made of a kind, which overrides the ActionTargetDO property, and a topic
 * id. Gson maps both from JSON keys, and the object also moves between Android components as a
 * Parcelable. The writer and the creator must handle the two strings in the same order: kind, then
 * topicId.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class NotificationSubscriptionActionDO(
    @SerializedName("kind") override val kind: String = "",
    @SerializedName("topicId") val topicId: String
) : ActionTargetDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(topicId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationSubscriptionActionDO> = NotificationSubscriptionActionDOCreator()
    }

    class NotificationSubscriptionActionDOCreator : Parcelable.Creator<NotificationSubscriptionActionDO> {
        override fun createFromParcel(parcel: Parcel): NotificationSubscriptionActionDO {
            return NotificationSubscriptionActionDO(
                kind = parcel.readString()!!,
                topicId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NotificationSubscriptionActionDO?> {
            return arrayOfNulls(size)
        }
    }
}
