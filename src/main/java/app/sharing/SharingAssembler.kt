package app.sharing

import jalvero.starship.core.network.dataobject.SharingDO

/**
 * Builds the share payload of a post from its network form; a post without one shares an empty link.
 */
class SharingAssembler {
    fun assemble(sharingDO: SharingDO?): SharingModel =
        sharingDO?.let { SharingModel(url = it.url, title = it.title) } ?: SharingDefaults.create()
}
