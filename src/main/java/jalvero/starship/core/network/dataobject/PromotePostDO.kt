/*
 * Holds one promoted post from the feed JSON, filled by Gson through the serialized field names,
 * and lets it travel inside an Android Parcel. writeToParcel writes kind, id, then the title,
 * visual and button objects, then a presence flag and the optional styles. CREATOR reads them back
 * in that same order, so any change to one side must be mirrored on the other.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromotePostDO(
    @field:SerializedName("kind")
    override val kind: String,

    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("title")
    val title: TextDO,

    @field:SerializedName("visual")
    val visual: PhotoVisualDO,

    @field:SerializedName("button")
    val button: ButtonContentDO,

    @field:SerializedName("styles")
    val styles: StyleDO?
) : GenericFeedDO, Parcelable {

    override fun describeContents() = 0

    /**
     * Nested objects are written inline through their own writeToParcel, with no class name before
     * them, so the reader must call the matching CREATORs in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(id)
        title.writeToParcel(dest, flags)
        visual.writeToParcel(dest, flags)
        button.writeToParcel(dest, flags)
        if (styles == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            styles.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotePostDO> = object : Parcelable.Creator<PromotePostDO> {
            // The !! on the first two strings throws a NullPointerException if the parcel holds a
            // null kind or id.
            override fun createFromParcel(parcel: Parcel) =
                PromotePostDO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    TextDO.CREATOR.createFromParcel(parcel),
                    PhotoVisualDO.CREATOR.createFromParcel(parcel),
                    ButtonContentDO.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<PromotePostDO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
