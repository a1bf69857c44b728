package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**

 * A concrete implementation of Module to store the post data
 * @property kind The kind of module
 * @property post The post held by this module
 * @property id The module's ID
 * @property enumeratedOffset The [TextDO] enumerated offset of the post
 * @property layout The type of layout this post can be displayed in
 * @property styles A [StyleDO] object
 * */
data class PostModuleDO(
        @SerializedName("kind") override val kind: String,
        @SerializedName("post") val post: FeedItemDO,

        @SerializedName("id") override val id: String? = null,
        @SerializedName("enumeratedOffset") val enumeratedOffset: TextDO? = null,
        @SerializedName("layout") val layout: String? = null,
        @SerializedName("styles") val styles: StyleDO? = null

) : ModuleDO, Parcelable {

    /**
     * The order here must match the argument order in createFromParcel, which reads each value as
     * its argument is evaluated, left to right.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(kind)
            // post is non-null, so it is written with no presence flag and is always read back
            // directly.
            post.writeToParcel(dest, flags)
            writeString(id)
            // Optional objects carry a 0/1 flag before their data. Nullable strings need no flag
            // because writeString accepts null.
            if (enumeratedOffset == null) {
                writeInt(0)
            } else {
                writeInt(1)
                enumeratedOffset.writeToParcel(dest, flags)
            }
            writeString(layout)
            if (styles == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styles.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PostModuleDO> {
        override fun createFromParcel(parcel: Parcel) =
                PostModuleDO(parcel.readString()!!, FeedItemDO.CREATOR.createFromParcel(parcel), parcel.readString(),
                        if (parcel.readInt() == 0) null else TextDO.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else StyleDO.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<PostModuleDO?> = arrayOfNulls(size)
    }

}
