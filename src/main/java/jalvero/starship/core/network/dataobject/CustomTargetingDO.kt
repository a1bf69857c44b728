/*
 * Holds an optional string-to-string publisher context map read by Gson and carries it across an
 * Android Parcel. writeToParcel and CustomTargetingCreator.createFromParcel share one layout: a
 * presence flag, the entry count, then alternating keys and values. CREATOR exposes the creator to
 * Parcel.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomTargetingDO(
    @SerializedName("publisherContext") val publisherContext: Map<String, String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Flag 0 means null. An empty map writes 1 then 0 and reads back as an empty map.
            if (publisherContext == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(publisherContext.size)
                publisherContext.forEach { (k, v) ->
                    writeString(k)
                    writeString(v)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class CustomTargetingCreator : Parcelable.Creator<CustomTargetingDO> {
        override fun createFromParcel(parcel: Parcel): CustomTargetingDO {
            return with(parcel) {
                CustomTargetingDO(
                    publisherContext = if (readInt() == 0) null else readInt().let { size ->
                        @Suppress("UNCHECKED_CAST")
                        LinkedHashMap<String?, String?>(size).apply {
                            repeat(size) {
                                // The key is read before the value, as they were written.
                                // LinkedHashMap keeps the written order.
                                put(readString(), readString())
                            }
                        } as Map<String, String>
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<CustomTargetingDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomTargetingDO> = CustomTargetingCreator()
    }
}
