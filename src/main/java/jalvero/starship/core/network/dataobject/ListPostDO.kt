/*
 * Holds a feed document that Gson fills from the JSON keys, and carries it between Android
 * components as a Parcelable. writeToParcel first writes the five strings. Each nullable object
 * then gets a 0/1 presence flag followed by the object's own data. Each nullable list gets a flag,
 * its size and then every element. The Parcel constructor reads these values back in exactly the
 * same order, so the two must always change together.
 */
package jalvero.starship.core.network.dataobject

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListPostDO (
        @SerializedName("kind") override val kind: String,
        @SerializedName("id") val id: String? = null,
        @SerializedName("selfLink") val selfLink: String? = null,
        @SerializedName("published") val published: String? = null,
        @SerializedName("modified") val modified: String? = null,
        @SerializedName("header") val header: HeaderDO? = null,
        @SerializedName("navigationHeader") val navigationHeader: NavigationHeaderDO? = null,
        @SerializedName("styles") val styles: StyleDO? = null,
        @SerializedName("items") val items: List<FeedItemDO>? = null,
        @SerializedName("additionalItems") val additionalItems: List<SelfLinkDO>? = null
): GenericFeedDO, Parcelable {


    // Nullable objects and lists are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if(parcel.readInt()==0) null else parcelableCreator<HeaderDO>().createFromParcel(parcel),
            if(parcel.readInt()==0) null else NavigationHeaderDO.CREATOR.createFromParcel(parcel),
            if(parcel.readInt()==0) null else StyleDO.CREATOR.createFromParcel(parcel),
            if(parcel.readInt()==0) null else ArrayList<FeedItemDO>().also {
                // The size read after the flag sets how many elements are created, so a list
                // written with size 0 comes back as an empty ArrayList rather than null.
                list-> parcel.readInt().let { size -> repeat(size){
                    list.add(FeedItemDO.CREATOR.createFromParcel(parcel))
                } }
            } ,
            if(parcel.readInt()==0) null else ArrayList<SelfLinkDO>().also {
                list->parcel.readInt().let { size -> repeat(size){
                    list.add(SelfLinkDO.CREATOR.createFromParcel(parcel))
                } }
            }
    ) {

    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            // kind is written without a flag because it is non-null, and the constructor's `!!` on
            // the matching read depends on that.
            writeString(kind)
            writeString(id)
            writeString(selfLink)
            writeString(published)
            writeString(modified)
            // The flag must come before the object's data, because the constructor reads it to
            // decide whether to call the creator at all.
            if(header==null) writeInt(0) else {writeInt(1); header.writeToParcel(this, flags)}
            if(navigationHeader==null) writeInt(0) else {writeInt(1); navigationHeader.writeToParcel(this, flags)}
            if(styles==null) writeInt(0) else {writeInt(1); styles.writeToParcel(this, flags)}
            // A non-null empty list writes flag 1 and size 0, so emptiness and null stay distinct
            // after the round trip.
            if(items==null) writeInt(0) else {
                writeInt(1)
                writeInt(items.size)
                items.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if(additionalItems==null) writeInt(0) else {
                writeInt(1)
                writeInt(additionalItems.size)
                additionalItems.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<ListPostDO> {
        override fun createFromParcel(parcel: Parcel): ListPostDO = ListPostDO(parcel)

        override fun newArray(size: Int): Array<ListPostDO?>  = arrayOfNulls(size)

    }

}
