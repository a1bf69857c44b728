package jalvero.starship.core.network.dataobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import sn.c_2

/**
 * Implements ModuleDO itself, so items may nest further composites recursively.
 */
@Parcelize
data class CompositeModuleDO(
    @c_2("kind") override val kind: String,
    @c_2("items") val items: List<ModuleDO>,
    @c_2("id") override val id: String? = null,
    @c_2("styles") val styles: StyleDO? = null
) : ModuleDO, Parcelable
