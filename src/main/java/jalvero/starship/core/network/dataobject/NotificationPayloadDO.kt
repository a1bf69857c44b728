/*
 * Wraps an optional NotificationDataDO at the top of the notification data tree and parcels it as
 * a presence int followed by the nested data's own parcel layout.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationPayloadDO(
    @SerializedName("data")
    val data: NotificationDataDO? = null
) : Parcelable {
    /**
     * {@inheritDoc}
     */
    override fun describeContents() = 0

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing 0 for a missing data object lets the creator return a payload with null data
        // without reading further.
        if (data != null) {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    class NotificationPayloadCreator : Parcelable.Creator<NotificationPayloadDO> {
        /**
         * {@inheritDoc}
         */
        override fun createFromParcel(source: Parcel): NotificationPayloadDO {
            return with(source) {
                NotificationPayloadDO(
                    data = when (readInt()) {
                        0 -> null
                        else -> NotificationDataDO.CREATOR.createFromParcel(this)
                    }
                )
            }
        }

        /**
         * {@inheritDoc}
         */
        override fun newArray(size: Int): Array<NotificationPayloadDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused") // Used by parcelable
        val CREATOR: Parcelable.Creator<NotificationPayloadDO> = NotificationPayloadCreator()
    }
}
