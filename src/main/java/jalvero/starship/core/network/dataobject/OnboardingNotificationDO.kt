/*
 * Wraps an optional onboarding payload. It writes the payload into a Parcel behind a presence
 * marker so the creator can rebuild a null as null.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnboardingNotificationDO(
    @SerializedName("data") val data: OnboardingNotificationDataDO?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int marks presence. 0 means null and nothing follows. 1 means the data's own
        // fields follow inline in the same Parcel, with no class name.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingNotificationDO> = OnboardingNotificationDOCreator()
    }

    class OnboardingNotificationDOCreator : Parcelable.Creator<OnboardingNotificationDO> {
        override fun createFromParcel(parcel: Parcel): OnboardingNotificationDO {
            return OnboardingNotificationDO(
                if (parcel.readInt() == 0) null else OnboardingNotificationDataDO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OnboardingNotificationDO?> {
            return arrayOfNulls(size)
        }
    }
}
