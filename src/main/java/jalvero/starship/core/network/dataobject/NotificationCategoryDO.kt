/*
 * Holds a notification category with its id, name, optional description and topics, mapped from
 * JSON by Gson and flattened into a Parcel. writeToParcel and the creator share one field order:
 * id, name, description, topic count, then each topic's data.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationCategoryDO(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("topics")
    val topics: List<NotificationTopicDO>
) : Parcelable {
    /**
     * {@inheritDoc}
     */
    override fun describeContents() = 0

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(description)
            // The count tells the reader how many topics follow; an empty list writes 0 and no
            // topic data.
            writeInt(topics.size)
            topics.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class NotificationCategoryCreator : Parcelable.Creator<NotificationCategoryDO> {
        /**
         * {@inheritDoc}
         */
        override fun createFromParcel(source: Parcel): NotificationCategoryDO {
            // id and name are non-null, so a null string read in those positions throws from the
            // !! check rather than building a half-filled object; MutableList calls the topic
            // creator once per counted entry, in order.
            return with(source) {
                NotificationCategoryDO(
                    id = readString()!!,
                    name = readString()!!,
                    description = readString(),
                    topics = MutableList(readInt()) {
                        NotificationTopicDO.CREATOR.createFromParcel(this)
                    }
                )
            }
        }

        /**
         * {@inheritDoc}
         */
        override fun newArray(size: Int): Array<NotificationCategoryDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused") // Used by parcelable
        val CREATOR: Parcelable.Creator<NotificationCategoryDO> = NotificationCategoryCreator()
    }
}
