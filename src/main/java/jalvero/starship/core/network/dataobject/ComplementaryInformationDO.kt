package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Only items has no default; fullscreenItems parcels only if each ModuleDO element is Parcelable.
 */
@Parcelize
data class ComplementaryInformationDO(
    @c_2("items") val items: List<ComplementaryInformationItemDO>,
    @c_2("position") val position: VerticalEdge? = null,
    @c_2("styles") val styles: StyleDO? = null,
    @c_2("fullscreenItems") val fullscreenItems: List<ModuleDO>? = null
) : Parcelable
