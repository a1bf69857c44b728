/*
 * Builds one shared Gson instance that turns polymorphic JSON into concrete data-object classes. A
 * GsonFire builder registers a type selector for each of five base types. When Gson meets a value
 * declared as one of those types, the selector reads its "kind" string and looks it up, ignoring
 * case, in a table for that type. An unknown or missing kind falls back to that type's Default
 * class instead of failing. Date, time and byte-array adapters are added on top, and the finished
 * Gson is created once, on the first call to getGson.
 */
package starship.json

import logging.Logger

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

import io.gsonfire.GsonFireBuilder

import java.util.Date
import java.util.Locale

import jalvero.starship.core.network.dataobject.ActionTargetDO
import jalvero.starship.core.network.dataobject.AdModuleDO
import jalvero.starship.core.network.dataobject.AdPostDO
import jalvero.starship.core.network.dataobject.AdStoryDO
import jalvero.starship.core.network.dataobject.AnimationDO
import jalvero.starship.core.network.dataobject.AudioModuleDO
import jalvero.starship.core.network.dataobject.AuthorModuleDO
import jalvero.starship.core.network.dataobject.BannerDO
import jalvero.starship.core.network.dataobject.ButtonModuleDO
import jalvero.starship.core.network.dataobject.CarouselDO
import jalvero.starship.core.network.dataobject.CollapsibleModuleDO
import jalvero.starship.core.network.dataobject.CompositeModuleDO
import jalvero.starship.core.network.dataobject.ContentCardModuleDO
import jalvero.starship.core.network.dataobject.DefaultActionTargetDO
import jalvero.starship.core.network.dataobject.DefaultGenericFeedDO
import jalvero.starship.core.network.dataobject.DefaultModuleDO
import jalvero.starship.core.network.dataobject.DefaultPageDataObjectDO
import jalvero.starship.core.network.dataobject.DefaultVisualDO
import jalvero.starship.core.network.dataobject.DualVerticalSplitDO
import jalvero.starship.core.network.dataobject.FeedItemDO
import jalvero.starship.core.network.dataobject.GalleryModuleDO
import jalvero.starship.core.network.dataobject.GameArchivesPostDO
import jalvero.starship.core.network.dataobject.GameListPostDO
import jalvero.starship.core.network.dataobject.GamePostDO
import jalvero.starship.core.network.dataobject.GenericFeedDO
import jalvero.starship.core.network.dataobject.HtmlApiBundleDO
import jalvero.starship.core.network.dataobject.HtmlBundleDO
import jalvero.starship.core.network.dataobject.InAppMessagePostDO
import jalvero.starship.core.network.dataobject.LinkModuleDO
import jalvero.starship.core.network.dataobject.ListModuleDO
import jalvero.starship.core.network.dataobject.ListPostDO
import jalvero.starship.core.network.dataobject.MailtoActionDO
import jalvero.starship.core.network.dataobject.ModuleDO
import jalvero.starship.core.network.dataobject.NavigationContextModuleDO
import jalvero.starship.core.network.dataobject.NotificationModuleDO
import jalvero.starship.core.network.dataobject.NotificationSubscriptionActionDO
import jalvero.starship.core.network.dataobject.OpenFeedActionDO
import jalvero.starship.core.network.dataobject.OpenStoreActionDO
import jalvero.starship.core.network.dataobject.OpenUrlActionDO
import jalvero.starship.core.network.dataobject.PageDataObjectDO
import jalvero.starship.core.network.dataobject.PhotoModuleDO
import jalvero.starship.core.network.dataobject.PhotoVisualDO
import jalvero.starship.core.network.dataobject.PlaceholderPostDO
import jalvero.starship.core.network.dataobject.PodcastModuleDO
import jalvero.starship.core.network.dataobject.PostModuleDO
import jalvero.starship.core.network.dataobject.PromotePostDO
import jalvero.starship.core.network.dataobject.PublicationDatesModuleDO
import jalvero.starship.core.network.dataobject.SignaturePhotoModuleDO
import jalvero.starship.core.network.dataobject.SignatureVideoModuleDO
import jalvero.starship.core.network.dataobject.SingleStoryWithScrollDO
import jalvero.starship.core.network.dataobject.SubscriptionButtonDO
import jalvero.starship.core.network.dataobject.TextModuleDO
import jalvero.starship.core.network.dataobject.ThematicListPostDO
import jalvero.starship.core.network.dataobject.UserActionModuleDO
import jalvero.starship.core.network.dataobject.VideoModuleDO
import jalvero.starship.core.network.dataobject.VideoVisualDO
import jalvero.starship.core.network.dataobject.VisualDO
import jalvero.starship.core.network.dataobject.WebModuleDO
import jalvero.starship.core.network.dataobject.WebPostDO

import org.openapitools.client.infrastructure.ByteArrayAdapter
import org.openapitools.client.infrastructure.DateAdapter
import org.openapitools.client.infrastructure.LocalDateAdapter
import org.openapitools.client.infrastructure.LocalDateTimeAdapter
import org.openapitools.client.infrastructure.OffsetDateTimeAdapter

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime

/**
 * Holds the Gson configuration as a singleton. Its properties are initialised in declaration
 * order, so the selectors and builder already exist when gsonLazy first runs createGson.
 */
object PolymorphicGsonConfig {

    /**
     * Looks up the class for a discriminator, ignoring case. The value is upper-cased with the
     * invariant locale, matching the keys, which the resolvers upper-case with Locale.ROOT. For
     * example "openUrl", "OPENURL" and "openurl" all become "OPENURL" and pick OpenUrlActionDO.
     */
    fun findClassByDiscriminator(
        classByDiscriminatorValue: Map<String, Class<*>>,
        discriminator: String?
    ): Class<*> {
        // A null discriminator or one that is not in the table gives a null lookup. That turns
        // into IllegalArgumentException, which every resolver catches to choose its Default class.
        val value = classByDiscriminatorValue[discriminator?.uppercase()]
            ?: throw IllegalArgumentException("cannot determine model class of name: <$discriminator>")
        return value
    }

    /**
     * Returns the string value of the discriminator field in a JSON object. An absent field gives
     * IllegalArgumentException, so a missing "kind" takes the same fallback path as an unknown
     * one. The element must be a JSON object for asJsonObject to succeed.
     */
    fun readDiscriminator(readElement: JsonElement, discriminatorField: String?): String =
        readElement.asJsonObject.get(discriminatorField)?.asString
            ?: throw IllegalArgumentException("missing discriminator field: <$discriminatorField>")

    /**
     * This is the public entry point and is static for Java callers. Every call returns the same
     * Gson, built on first access through gsonLazy.
     */
    @JvmStatic
    fun getGson(): Gson = gsonLazy.value

    // Picks the concrete class of each polymorphic type from its "kind" field
    @Suppress("UNCHECKED_CAST")
    private val gsonFireBuilder: GsonFireBuilder = GsonFireBuilder()
        .registerTypeSelector(ActionTargetDO::class.java) { elem: JsonElement -> resolveActionTargetClass(elem) as Class<out ActionTargetDO> }
        .registerTypeSelector(GenericFeedDO::class.java) { elem: JsonElement -> resolveGenericFeedClass(elem) as Class<out GenericFeedDO> }
        .registerTypeSelector(ModuleDO::class.java) { elem: JsonElement -> resolveModuleClass(elem) as Class<out ModuleDO> }
        .registerTypeSelector(PageDataObjectDO::class.java) { elem: JsonElement -> resolvePageDataObjectClass(elem) as Class<out PageDataObjectDO> }
        .registerTypeSelector(VisualDO::class.java) { elem: JsonElement -> resolveVisualClass(elem) as Class<out VisualDO> }

    /**
     * Despite its name, this holds a GsonBuilder and not a Gson. It carries the GsonFire type
     * selectors, and the adapters below are added to that same builder.
     */
    private val gson: GsonBuilder =
        gsonFireBuilder.createGsonBuilder()
            .apply {
                // These adapters take over (de)serialization of java.util.Date, the
                // threeten-backport date/time types and byte arrays, which Gson would otherwise
                // handle through reflection.
                registerTypeAdapter(Date::class.java, DateAdapter())
                registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter())
                registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
                registerTypeAdapter(LocalDate::class.java, LocalDateAdapter())
                registerTypeAdapter(ByteArray::class.java, ByteArrayAdapter())
            }

    /**
     * Turns the configured builder into a Gson. It is reached only through gsonLazy, so the
     * builder is turned into a Gson just once in normal use.
     */
    private fun createGson(): Gson = gson.create()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getGson still share one
     * Gson instance.
     */
    private val gsonLazy: Lazy<Gson> = lazy { createGson() }

    /**
     * Chooses the ActionTargetDO subclass from "kind". Any failure to read or match the kind falls
     * back to DefaultActionTargetDO without logging.
     */
    private fun resolveActionTargetClass(jsonElement: JsonElement): Class<*> =
        try {
            // Each table is rebuilt on every call. Keys are upper-cased here so that they match
            // the upper-cased discriminator in findClassByDiscriminator.
            findClassByDiscriminator(
                classByDiscriminatorValue = mapOf(
                    "mailto".uppercase(Locale.ROOT) to MailtoActionDO::class.java,
                    "openStore".uppercase(Locale.ROOT) to OpenStoreActionDO::class.java,
                    "openFeed".uppercase(Locale.ROOT) to OpenFeedActionDO::class.java,
                    "openUrl".uppercase(Locale.ROOT) to OpenUrlActionDO::class.java,
                    "notificationSubscription".uppercase(Locale.ROOT) to NotificationSubscriptionActionDO::class.java
                ),
                discriminator = readDiscriminator(
                    readElement = jsonElement,
                    discriminatorField = "kind"
                )
            )
        } catch (e: IllegalArgumentException) {
            // Unrecognised actions still deserialize, as the default action type, instead of
            // aborting the enclosing document.
            DefaultActionTargetDO::class.java
        }

    /**
     * Chooses the GenericFeedDO subclass for a feed entry. Many kinds share one class. For example
     * "stdPost", "richPost", "opinion" and "video" all produce FeedItemDO, and "listPost" and
     * "richListPost" both produce ListPostDO. The chosen class alone therefore does not tell these
     * kinds apart.
     */
    private fun resolveGenericFeedClass(jsonElement: JsonElement): Class<*> =
        try {
            // "video" here means FeedItemDO, while the module and visual tables map the same kind
            // to other classes. Which table applies depends only on the declared type of the field
            // being read.
            findClassByDiscriminator(
                classByDiscriminatorValue = mapOf(
                    "adPost".uppercase(Locale.ROOT) to AdPostDO::class.java,
                    "audioPost".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "audioPostV2".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "carouselV2".uppercase(Locale.ROOT) to CarouselDO::class.java,
                    "dossierPost".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "gameArchivesPost".uppercase(Locale.ROOT) to GameArchivesPostDO::class.java,
                    "gameListPost".uppercase(Locale.ROOT) to GameListPostDO::class.java,
                    "gamePost".uppercase(Locale.ROOT) to GamePostDO::class.java,
                    "inAppMessagePost".uppercase(Locale.ROOT) to InAppMessagePostDO::class.java,
                    "listPost".uppercase(Locale.ROOT) to ListPostDO::class.java,
                    "placeholderPost".uppercase(Locale.ROOT) to PlaceholderPostDO::class.java,
                    "promotePostV2".uppercase(Locale.ROOT) to PromotePostDO::class.java,
                    "richListPost".uppercase(Locale.ROOT) to ListPostDO::class.java,
                    "richPost".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "searchResultPost".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "signaturePost".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "stdPost".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "stdPostV2".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "webPost".uppercase(Locale.ROOT) to WebPostDO::class.java,
                    "thematicList".uppercase(Locale.ROOT) to ThematicListPostDO::class.java,
                    "opinion".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                    "banner".uppercase(Locale.ROOT) to BannerDO::class.java,
                    "video".uppercase(Locale.ROOT) to FeedItemDO::class.java,
                ),
                discriminator = readDiscriminator(
                    readElement = jsonElement,
                    discriminatorField = "kind"
                )
            )
        } catch (e: IllegalArgumentException) {
            // Feed entries with an unknown or missing kind become DefaultGenericFeedDO silently,
            // so one unexpected item does not fail the whole feed.
            DefaultGenericFeedDO::class.java
        }

    /**
     * Chooses the ModuleDO subclass. Version pairs such as "author"/"authorV2" and
     * "signaturePhoto"/"signaturePhotoV2" deliberately map to the same class.
     */
    private fun resolveModuleClass(jsonElement: JsonElement): Class<*> =
        try {
            // "ad" here selects AdModuleDO, while the page table maps "ad" to AdStoryDO.
            // "inAppMessage" selects ContentCardModuleDO.
            findClassByDiscriminator(
                classByDiscriminatorValue = mapOf(
                    "ad".uppercase(Locale.ROOT) to AdModuleDO::class.java,
                    "animation".uppercase(Locale.ROOT) to AnimationDO::class.java,
                    "audio".uppercase(Locale.ROOT) to AudioModuleDO::class.java,
                    "author".uppercase(Locale.ROOT) to AuthorModuleDO::class.java,
                    "authorV2".uppercase(Locale.ROOT) to AuthorModuleDO::class.java,
                    "button".uppercase(Locale.ROOT) to ButtonModuleDO::class.java,
                    "subscriptionButton".uppercase(Locale.ROOT) to SubscriptionButtonDO::class.java,
                    "collapsible".uppercase(Locale.ROOT) to CollapsibleModuleDO::class.java,
                    "composite".uppercase(Locale.ROOT) to CompositeModuleDO::class.java,
                    "gallery".uppercase(Locale.ROOT) to GalleryModuleDO::class.java,
                    "inAppMessage".uppercase(Locale.ROOT) to ContentCardModuleDO::class.java,
                    "link".uppercase(Locale.ROOT) to LinkModuleDO::class.java,
                    "list".uppercase(Locale.ROOT) to ListModuleDO::class.java,
                    "navigationContext".uppercase(Locale.ROOT) to NavigationContextModuleDO::class.java,
                    "photo".uppercase(Locale.ROOT) to PhotoModuleDO::class.java,
                    "podcast".uppercase(Locale.ROOT) to PodcastModuleDO::class.java,
                    "postV3".uppercase(Locale.ROOT) to PostModuleDO::class.java,
                    "publicationDates".uppercase(Locale.ROOT) to PublicationDatesModuleDO::class.java,
                    "signaturePhoto".uppercase(Locale.ROOT) to SignaturePhotoModuleDO::class.java,
                    "signaturePhotoV2".uppercase(Locale.ROOT) to SignaturePhotoModuleDO::class.java,
                    "signatureVideo".uppercase(Locale.ROOT) to SignatureVideoModuleDO::class.java,
                    "signatureVideoV2".uppercase(Locale.ROOT) to SignatureVideoModuleDO::class.java,
                    "text".uppercase(Locale.ROOT) to TextModuleDO::class.java,
                    "userAction".uppercase(Locale.ROOT) to UserActionModuleDO::class.java,
                    "video".uppercase(Locale.ROOT) to VideoModuleDO::class.java,
                    "web".uppercase(Locale.ROOT) to WebModuleDO::class.java,
                    "notifSubscription".uppercase(Locale.ROOT) to NotificationModuleDO::class.java,
                ),
                discriminator = readDiscriminator(
                    readElement = jsonElement,
                    discriminatorField = "kind"
                )
            )
        } catch (e: IllegalArgumentException) {
            // Only the module resolver logs before falling back. Unknown module kinds therefore
            // leave a trace, while the other four types fall back silently.
            Logger.log(e)
            // DefaultModuleDO stands in for any module whose kind is missing or not in the table
            // above.
            DefaultModuleDO::class.java
        }

    /**
     * Chooses the PageDataObjectDO subclass. "htmlApiBundle" and "htmlApiBundle2" both give
     * HtmlApiBundleDO.
     */
    private fun resolvePageDataObjectClass(jsonElement: JsonElement): Class<*> =
        try {
            findClassByDiscriminator(
                classByDiscriminatorValue = mapOf(
                    "ad".uppercase(Locale.ROOT) to AdStoryDO::class.java,
                    "dualVerticalSplit".uppercase(Locale.ROOT) to DualVerticalSplitDO::class.java,
                    "htmlApiBundle".uppercase(Locale.ROOT) to HtmlApiBundleDO::class.java,
                    "htmlApiBundle2".uppercase(Locale.ROOT) to HtmlApiBundleDO::class.java,
                    "htmlBundle".uppercase(Locale.ROOT) to HtmlBundleDO::class.java,
                    "singleStoryWithScroll".uppercase(Locale.ROOT) to SingleStoryWithScrollDO::class.java,
                ),
                discriminator = readDiscriminator(
                    readElement = jsonElement,
                    discriminatorField = "kind"
                )
            )
        } catch (e: IllegalArgumentException) {
            // Unknown page kinds become DefaultPageDataObjectDO without logging.
            DefaultPageDataObjectDO::class.java
        }

    /**
     * Chooses the VisualDO subclass. Only "photo" and "video" are recognised, matched regardless
     * of case.
     */
    private fun resolveVisualClass(jsonElement: JsonElement): Class<*> =
        try {
            findClassByDiscriminator(
                classByDiscriminatorValue = mapOf(
                    "photo".uppercase(Locale.ROOT) to PhotoVisualDO::class.java,
                    "video".uppercase(Locale.ROOT) to VideoVisualDO::class.java,
                ),
                discriminator = readDiscriminator(
                    readElement = jsonElement,
                    discriminatorField = "kind"
                )
            )
        } catch (e: IllegalArgumentException) {
            // Any other kind, or a visual without "kind", is read as DefaultVisualDO.
            DefaultVisualDO::class.java
        }

}
