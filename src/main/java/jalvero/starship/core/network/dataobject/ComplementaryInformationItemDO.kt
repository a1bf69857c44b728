package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Every property defaults to null, so a no-argument constructor call is valid.
 */
@Parcelize
data class ComplementaryInformationItemDO(
    @c_2("width") val width: Int? = null,
    @c_2("styles") val styles: StyleDO? = null,
    @c_2("items") val items: List<ModuleDO>? = null
) : Parcelable
