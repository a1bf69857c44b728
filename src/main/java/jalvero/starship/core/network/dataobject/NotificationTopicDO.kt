/*
 * Holds a notification topic: an id, display text and two flags. Gson maps these from JSON, and
 * writeToParcel flattens them into a Parcel one field at a time. The writer and the creator must
 * agree on the order id, name, description, enabled, featured.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * enabled is a var inside a data class, so it takes part in equals and hashCode. Toggling it
 * changes both, so an instance stored as a hash key should not be changed in place.
 */
data class NotificationTopicDO(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("enabled") var enabled: Boolean,
    @SerializedName("featured") val featured: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        // The flags travel as ints, with true written as 1 and false as 0. The creator treats any
        // nonzero int as true.
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeInt(if (featured) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationTopicDO> = NotificationTopicDOCreator()
    }

    class NotificationTopicDOCreator : Parcelable.Creator<NotificationTopicDO> {
        override fun createFromParcel(parcel: Parcel): NotificationTopicDO {
            return NotificationTopicDO(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                enabled = parcel.readInt() != 0,
                featured = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NotificationTopicDO?> {
            return arrayOfNulls(size)
        }
    }
}
