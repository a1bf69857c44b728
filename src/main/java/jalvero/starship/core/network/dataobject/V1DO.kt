package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class V1DO(
    @SerializedName("adRequestIds")
    val adRequestIds: List<String>? = null,
    @SerializedName("publisherContext")
    val publisherContext: Map<String, String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(adRequestIds)

        // For a map with one entry "a" to "1" the parcel gets 1, 1, "a", "1"; a null map gets only
        // 0.
        if (publisherContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(publisherContext.size)
            publisherContext.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<V1DO> = V1Creator()
    }

    class V1Creator : Parcelable.Creator<V1DO> {
        override fun createFromParcel(parcel: Parcel): V1DO {
            val adRequestIds = parcel.createStringArrayList()
            val publisherContext = parcel.readInt().takeIf { it != 0 }?.let {
                val size = parcel.readInt()
                // A LinkedHashMap keeps entries in the order they were written.
                LinkedHashMap<String, String>(size).apply {
                    for (i in 0 until size) {
                        set(parcel.readString()!!, parcel.readString()!!)
                    }
                }
            }

            return V1DO(adRequestIds, publisherContext)
        }

        override fun newArray(size: Int): Array<V1DO?> {
            return arrayOfNulls(size)
        }
    }
}
