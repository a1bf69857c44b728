/*
 * Carries one optional post payload, mapped from JSON by Gson and passed through an Android
 * Parcel; writeToParcel and PostCreator must write and read fields in the same order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A serializable object containing the data of a single post.
 *
 * @param data The data of this single post
 */
data class PostDO(
    @SerializedName("data") val data: PostDataDO? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 or 1 flag precedes the payload, so a null data writes only the single int 0.
        if (data == null) dest.writeInt(0) else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    class PostCreator: Parcelable.Creator<PostDO> {
        /**
         * Reads the flag first and only then delegates to PostDataDO.CREATOR, mirroring
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            PostDO(
                if (parcel.readInt() == 0) null else PostDataDO.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<PostDO?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which Android requires to rebuild Parcelable
         * objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PostDO> = PostCreator()
    }
}
