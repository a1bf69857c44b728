/*
 * Builds a header model with only the id, link and default sharing filled in.
 */
package app.post

import app.sharing.SharingDefaults

fun createHeaderModel(id: String, selfLink: String) =
    HeaderModuleModel(null, null, id, selfLink, SharingDefaults.create(), null)
