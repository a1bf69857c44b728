package app.signatureobject

import jalvero.starship.core.network.dataobject.TextDO

/**
 * The texts of a signature photo as the server sent them, for the full-screen viewer.
 */
data class SignatureTextsModel(
    val title: TextDO?,
    val supTitle: TextDO?,
    val credit: TextDO?,
    val description: TextDO?,
)
