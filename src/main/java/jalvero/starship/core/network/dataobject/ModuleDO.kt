package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import sn.c_2

/**
 * Every module must be Parcelable; kind is non-null while id may be null.
 */
interface ModuleDO : Parcelable {
    @get:c_2("kind")
    val kind: String

    @get:c_2("id")
    val id: String?
}
