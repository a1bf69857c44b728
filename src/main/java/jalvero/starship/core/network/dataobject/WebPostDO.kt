/*
 * Represents a feed entry whose body is a web view: a required kind and WebDO plus an optional
 * link, published and modified strings, label, styles and id. It implements GenericFeedDO through
 * kind. It is parceled with a hand-written layout that the constructor reads back in the same
 * order.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WebPostDO(
    @SerializedName("kind") override val kind: String,
    @SerializedName("webView") val webView: WebDO,
    @SerializedName("selfLink") val selfLink: String? = null,
    @SerializedName("published") val published: String? = null,
    @SerializedName("modified") val modified: String? = null,
    @SerializedName("label") val label: ColoredTextDO? = null,
    @SerializedName("styles") val styles: StyleDO? = null,
    @SerializedName("id") val id: String? = null,
) : GenericFeedDO, Parcelable {
    /**
     * The read order is kind, the nested WebDO fields, selfLink, published, modified, the flagged
     * label, the flagged styles, and finally id. The label is rebuilt through the creator that
     * parcelableCreator looks up for ColoredTextDO.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        WebDO(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<ColoredTextDO>().createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else StyleDO.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        webView.writeToParcel(parcel, flags)
        parcel.writeString(selfLink)
        parcel.writeString(published)
        parcel.writeString(modified)
        // Label and styles need 0/1 flags because writeToParcel cannot be called on null. Strings
        // such as id are written directly without a flag.
        if (label != null) {
            parcel.writeInt(1)
            label.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
        if (styles != null) {
            parcel.writeInt(1)
            styles.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebPostDO> {
            override fun createFromParcel(parcel: Parcel) = WebPostDO(parcel)

            override fun newArray(size: Int): Array<WebPostDO?> = arrayOfNulls(size)
        }
    }
}
