package app.photo

import jalvero.starship.core.network.dataobject.TextDO

/**
 * The texts a photo was given by the API (title, credit, description), kept beside the assembled
 * ones; every one may be missing.
 */
data class PhotoTheme(
    val title: TextDO? = null,
    val credit: TextDO? = null,
    val description: TextDO? = null,
)
