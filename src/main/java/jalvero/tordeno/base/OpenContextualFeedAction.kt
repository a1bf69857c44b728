/*
 * Describes a request to open a contextual feed by URL and ID, with an optional title, optional
 * light and dark headline colors and an optional post index, all three defaulting to null. The
 * nested ScreenOrigin enum records where the request came from. It is Parcelable by hand: it
 * writes its constant name as a string, and its creator reads that string back through valueOf.
 */
package jalvero.tordeno.base

import android.os.Parcel
import android.os.Parcelable
import jalvero.starship.core.network.dataobject.TextDO

 data class OpenContextualFeedAction (
     val screenOrigin: ScreenOrigin,
     val contextualFeedUrl: String,
     val contextualFeedTitle: TextDO?,
     val contextualFeedId: String,
     val headlineBgColor: Int? = null,
     val headlineDarkBgColor: Int? = null,
     val feedPostItemIndex: Int? = null) : ActionEvent {

    enum class ScreenOrigin : Parcelable{
        FEED_MAIN,
        FEED_CONTEXTUAL,
        MENU,
        FEED_SECTION,
        MORE_SECTIONS,
        DEEPLINK;

        /**
         * Returns 0 because the parcel carries no file descriptors, only a string.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the constant name is written, so renaming or removing a constant stops older
            // parcels from being read back.
            dest.writeString(name)
        }

        class ScreenOriginCreator : Parcelable.Creator<ScreenOrigin> {
            override fun createFromParcel(parcel: Parcel): ScreenOrigin {
                // valueOf throws IllegalArgumentException on an unknown name, and !! throws if the
                // string read is null.
                return ScreenOrigin.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ScreenOrigin?> {
                // Returns an array of nulls of the requested size, which the Parcelable framework
                // then fills.
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScreenOrigin> = ScreenOriginCreator()
        }
    }
}
