package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import sn.c_2

/**
 * Every feed object exposes a non-null kind and must be parcelable.
 */
interface GenericFeedDO : Parcelable {
    @get:c_2("kind")
    val kind: String
}
