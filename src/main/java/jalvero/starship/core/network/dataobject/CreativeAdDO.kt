/*
 * Holds an ad creative's unit id, size lists and optional custom sizes and types, read by Gson
 * from JSON and carried across an Android Parcel. writeToParcel lays the fields out in a fixed
 * order, and CreativeAdCreator.createFromParcel reads them back in that same order. CREATOR is the
 * static field Parcel uses to find the creator.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CreativeAdDO(
    @SerializedName("unitId") val unitId: String,
    @SerializedName("sizes") val sizes: List<List<Int>>,
    @SerializedName("customSizes") val customSizes: List<String>? = null,
    @SerializedName("types") val types: List<String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(unitId)

            // sizes is written as its outer count, then each inner list as its own count followed
            // by its values. For example, [[300,250],[320,50]] becomes 2, 2, 300, 250, 2, 320, 50.
            writeInt(sizes.size)
            sizes.forEach {
                writeInt(it.size)
                it.forEach(this::writeInt)
            }

            // A null list is written with a negative length, which createStringArrayList turns
            // back into null instead of an empty list.
            writeStringList(customSizes)
            writeStringList(types)
        }
    }

    override fun describeContents(): Int = 0

    class CreativeAdCreator : Parcelable.Creator<CreativeAdDO> {
        override fun createFromParcel(parcel: Parcel): CreativeAdDO {
            return with(parcel) {
                CreativeAdDO(
                    unitId = readString()!!,
                    sizes = readInt().let { size ->
                        ArrayList<List<Int>>(size).apply {
                            // Mirrors the write loop: each inner count is read before its values,
                            // so the nesting and the values come back unchanged.
                            repeat(size) {
                                add(
                                    readInt().let { innerSize ->
                                        ArrayList<Int>(innerSize).apply {
                                            repeat(innerSize) {
                                                add(readInt())
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    },
                    customSizes = createStringArrayList(),
                    types = createStringArrayList()
                )
            }
        }

        override fun newArray(size: Int): Array<CreativeAdDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreativeAdDO> = CreativeAdCreator()
    }
}
