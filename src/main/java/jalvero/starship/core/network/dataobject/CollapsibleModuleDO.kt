/*
 * Carries a collapsible module from JSON (optional styles plus title, content and caption texts)
 * and serialises it to and from an Android Parcel. writeToParcel writes kind and id as strings,
 * then each of the four nested objects as a 0/1 presence int, followed by the object's own fields
 * when the marker is 1. CollapsibleModuleCreator reads the same sequence back, so the write and
 * read orders must stay in step.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CollapsibleModuleDO(@SerializedName("kind") override val kind: String,
                               @SerializedName("id") override val id: String? = null,
                               @SerializedName("styles") val styles: StyleDO? = null,
                               @SerializedName("title") val title: TextDO? = null,
                               @SerializedName("content") val content: TextDO? = null,
                               @SerializedName("caption") val caption: TextDO? = null) : ModuleDO, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(kind)
            writeString(id)
            // Example: with styles null and title present, this writes 0 for styles, then 1 and
            // the title's fields.
            styles.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            title.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            content.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
            caption.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val  CREATOR: Parcelable.Creator<CollapsibleModuleDO> = CollapsibleModuleCreator()
    }

    class CollapsibleModuleCreator : Parcelable.Creator<CollapsibleModuleDO> {
        override fun createFromParcel(parcel: Parcel): CollapsibleModuleDO {
            return with(parcel) {
                CollapsibleModuleDO(
                        kind = readString()!!,
                        id = readString(),
                        styles = if (readInt() == 0) null else StyleDO.CREATOR.createFromParcel(this),
                        title = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                        content = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this),
                        caption = if (readInt() == 0) null else TextDO.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<CollapsibleModuleDO?> {
            // Returns an array of nulls for Parcel to fill.
            return arrayOfNulls(size)
        }

    }
}
