/*
 * Wraps an optional list of notification categories and parcels it as a presence marker, then a
 * count, then each category's data in order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationDataDO(
    @SerializedName("categories")
    val categories: List<NotificationCategoryDO>? = null
) : Parcelable {
    /**
     * {@inheritDoc}
     */
    override fun describeContents() = 0

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list and an empty one stay distinct: null writes [0], empty writes [1, 0], and
        // two categories write [1, 2] followed by the data of both categories.
        if (categories != null) {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    class NotificationDataCreator : Parcelable.Creator<NotificationDataDO> {
        /**
         * {@inheritDoc}
         */
        override fun createFromParcel(source: Parcel): NotificationDataDO {
            return with(source) {
                NotificationDataDO(
                    categories = when (readInt()) {
                        0 -> null
                        else -> MutableList(readInt()) {
                            NotificationCategoryDO.CREATOR.createFromParcel(this)
                        }
                    }
                )
            }
        }

        /**
         * {@inheritDoc}
         */
        override fun newArray(size: Int): Array<NotificationDataDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused") // Used by parcelable
        val CREATOR: Parcelable.Creator<NotificationDataDO> = NotificationDataCreator()
    }
}
