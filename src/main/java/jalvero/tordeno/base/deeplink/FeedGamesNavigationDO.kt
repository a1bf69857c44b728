/*
 * Games navigation target whose JSON "id" field fills carouselId.
 */
package jalvero.tordeno.base.deeplink

data class FeedGamesNavigationDO(@com.google.gson.annotations.SerializedName("id") val carouselId: String) : NavigationDO
