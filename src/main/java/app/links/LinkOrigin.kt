/*
 * Lists the origins a link can be opened from as parcelable singleton objects, so an origin can
 * travel in Intents or Bundles and still be matched in a when.
 */
package app.links

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface LinkOrigin : Parcelable {
    @Parcelize
    object EmptyOrigin : LinkOrigin

    @Parcelize
    object ArticleOrigin : LinkOrigin

    @Parcelize
    object ContentCardOrigin : LinkOrigin

    @Parcelize
    object InAppMessageOrigin : LinkOrigin

    @Parcelize
    object MenuOrigin : LinkOrigin

    /**
     * LinkOpenHandler skips reporting links from this origin.
     */
    @Parcelize
    object IgnoredOrigin : LinkOrigin

    @Parcelize
    object ProfileOrigin : LinkOrigin

    @Parcelize
    object VerticalVideoOrigin : LinkOrigin

    @Parcelize
    object WebPostOrigin : LinkOrigin
}
