/*
 * Holds a content card module read by Gson from the kind, id and customTargeting JSON keys, and
 * carries it across an Android Parcel. writeToParcel and ContentCardModuleCreator.createFromParcel
 * must handle the fields in the same order: kind, id, a presence flag, then the map. CREATOR is
 * the static field Parcel looks up to find that creator.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentCardModuleDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("id") override val id: String? = null,
    @SerializedName("customTargeting") val customTargeting: Map<String, List<String>>? = null
) : ModuleDO, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(kind)
            writeString(id)

            // Flag 0 stands for a null map. Flag 1 is followed by the entry count, so an empty map
            // writes 1 then 0 and reads back as empty, not null.
            if (customTargeting == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(customTargeting.size)
                customTargeting.forEach { (k, v) ->
                    writeString(k)
                    writeStringList(v)
                }
            }
        }
    }

    override fun describeContents() = 0

    class ContentCardModuleCreator : Parcelable.Creator<ContentCardModuleDO> {
        override fun createFromParcel(parcel: Parcel): ContentCardModuleDO {
            return with(parcel) {
                ContentCardModuleDO(
                    kind = readString()!!,
                    id = readString(),
                    customTargeting = if (readInt() == 0) null else readInt().let { size ->
                        @Suppress("UNCHECKED_CAST")
                        LinkedHashMap<String?, List<String>?>(size).apply {
                            repeat(size) {
                                // Each entry reads its key and then its list, matching the write
                                // loop. LinkedHashMap keeps the entries in the order they were
                                // written.
                                put(readString(), createStringArrayList())
                            }
                        } as Map<String, List<String>>
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<ContentCardModuleDO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCardModuleDO> = ContentCardModuleCreator()
    }
}
