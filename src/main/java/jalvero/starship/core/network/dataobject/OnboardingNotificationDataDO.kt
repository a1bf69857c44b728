/*
 * Holds onboarding content: an optional list of featured topics and an optional list of
 * categories. Each list is written as a presence int, then its size, then each element's fields
 * inline. The creator reads back the same sequence, so both sides must keep topics before
 * categories.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingNotificationDataDO(
    @SerializedName("featuredTopics") val featuredTopics: List<NotificationTopicDO>?,
    @SerializedName("categories") val categories: List<NotificationCategoryDO>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (featuredTopics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(featuredTopics.size)
            featuredTopics.forEach { it.writeToParcel(dest, flags) }
        }
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingNotificationDataDO> = OnboardingNotificationDataDOCreator()
    }

    class OnboardingNotificationDataDOCreator : Parcelable.Creator<OnboardingNotificationDataDO> {
        override fun createFromParcel(parcel: Parcel): OnboardingNotificationDataDO {
            return OnboardingNotificationDataDO(
                featuredTopics = if (parcel.readInt() == 0) null else List(parcel.readInt()) { NotificationTopicDO.CREATOR.createFromParcel(parcel) },
                categories = if (parcel.readInt() == 0) null else List(parcel.readInt()) { NotificationCategoryDO.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<OnboardingNotificationDataDO?> {
            return arrayOfNulls(size)
        }
    }
}
