/*
 * Defines the immutable UI models for feed rows as one sealed hierarchy under FeedItemUiData, so a
 * `when` over it can be exhaustive and must be updated whenever a variant is added. Post-like
 * variants share their header, visual, text, date, layout and style fields through PostUiData,
 * either directly or through the sealed bases BasePostUiData and ThematicItemUiData. Concrete data
 * classes redeclare every shared field as an override and pass it up to their base constructor.
 * Equality, hashing and copy() therefore cover exactly the fields listed in each data class's own
 * constructor.
 */
package app.feed.postui

import app.article.CarouselBlock2
import app.article.EmbeddedModel
import app.article.MediaSource
import app.dynamicbutton.DynamicButtonModel
import app.feed.player.PostLayout
import app.model.AuthorModel
import app.model.HeaderModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import garvonia.GarvoniaState
import jalvero.starship.core.network.dataobject.FeedItemLayout

/**
 * Every variant must supply isDarkMode, so a renderer can choose the light or dark palette without
 * first checking which kind of row it holds.
 */
sealed interface FeedItemUiData {
    val isDarkMode: Boolean

    /**
     * Holds only the dark-mode flag, which defaults to false, so `InitialUiData()` can be built
     * with no arguments.
     */
    data class InitialUiData(
        override val isDarkMode: Boolean = false
    ) : FeedItemUiData

    /**
     * Unlike the dynamic placeholder below, this one is identified by id, requires both title and
     * subtitle, and carries a FeedItemLayout rather than a PostLayout.
     */
    data class CarouselPlaceholderUiData(
        override val isDarkMode: Boolean,
        val id: String,
        val title: TextObjectModel,
        val subtitle: TextObjectModel,
        val carouselLayout: FeedItemLayout
    ) : FeedItemUiData

    /**
     * Identified by key, and title and subtitle may be null, so a renderer has to handle a
     * placeholder with no text.
     */
    data class CarouselDynamicPlaceholderUiData(
        override val isDarkMode: Boolean,
        val key: String,
        val postDimension: PostLayout,
        val title: TextObjectModel?,
        val subtitle: TextObjectModel?
    ) : FeedItemUiData

    /**
     * This is the only post variant with defaults: isLastItem is false and positionInList is
     * MIDDLE unless the caller sets them. positionInList is not part of BasePostUiData, so code
     * that only sees the base type cannot read it.
     */
    data class StandardPostUiData(
        override val isLastItem: Boolean = false,
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        override val lead: UiText?,
        val positionInList: ListPosition = ListPosition.MIDDLE
    ) : BasePostUiData(
        header, visual, supTitle, title, tag, section, dates, postDimension,
        isDarkMode, garvoniaState, styles, darkStyles, lead
    )

    /**
     * Has the same fields as StandardPostUiData but requires isLastItem and has no list position.
     * The shared base lets code handle both through BasePostUiData.
     */
    data class PodcastPostUiData(
        override val isLastItem: Boolean,
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        override val lead: UiText?,
    ) : BasePostUiData(
        header, visual, supTitle, title, tag, section, dates, postDimension,
        isDarkMode, garvoniaState, styles, darkStyles, lead
    )

    /**
     * Implements PostUiData directly instead of extending BasePostUiData. Its lead is a plain
     * property, so code holding only PostUiData cannot reach it, and author is required.
     */
    data class OpinionPostUiData(
        override val isLastItem: Boolean,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val supTitle: UiText?,
        override val visual: MediaSource,
        override val title: UiText,
        override val section: UiText,
        override val tag: UiText?,
        override val header: HeaderModel?,
        override val postDimension: PostLayout,
        override val dates: List<Any>,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        val lead: UiText?,
        val author: AuthorModel
    ) : PostUiData

    /**
     * Being sealed, this base can only be extended inside this file. isLastItem is not a
     * constructor parameter here, so each subclass must override it. lead is open so subclasses
     * can redeclare it in their own constructors.
     */
    sealed class BasePostUiData(
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        open val lead: UiText?
    ) : PostUiData

    /**
     * Implements PostUiData directly and, unlike the other post variants, has no lead field.
     */
    data class SignaturePostUiData(
        override val isLastItem: Boolean,
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
    ) : PostUiData

    /**
     * visibleItems is a Float, so the number of items shown at once need not be whole. The
     * styles/darkStyles pair is nullable, as it is on posts.
     */
    data class CarouselPostUiData(
        override val isDarkMode: Boolean,
        val feedItemPosition: Int,
        val carouselId: String,
        val title: UiText,
        val subtitle: UiText?,
        val visibleItems: Float,
        val decoration: CarouselBlock2.DecorationStyle,
        val layout: FeedItemLayout,
        val header: HeaderModel?,
        val styles: StyleModel?,
        val darkStyles: StyleModel?,
        val arePostIndexed: Boolean
    ) : FeedItemUiData

    /**
     * styles is non-null here and there is no dark variant, while embedded may be null.
     */
    data class VerticalVideoPostUiData(
        override val isDarkMode: Boolean,
        val styles: StyleModel,
        val title: UiText,
        val visual: MediaSource,
        val embedded: EmbeddedModel?
    ) : FeedItemUiData

    /**
     * Unlike the post variants, both style and darkStyle are required, and showMoreButton may be
     * null to hide the button.
     */
    data class ThematicPostUiData(
        override val isDarkMode: Boolean,
        val isImportant: Boolean,
        val title: UiText,
        val showMoreButton: DynamicButtonModel?,
        val style: StyleModel,
        val darkStyle: StyleModel
    ) : FeedItemUiData

    /**
     * Adds key and parentId on top of the PostUiData fields, tying each thematic item to a parent.
     * Like BasePostUiData, it leaves isLastItem for subclasses to supply.
     */
    sealed class ThematicItemUiData(
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        open val key: String,
        open val parentId: String
    ) : PostUiData

    /**
     * Has exactly the fields of ThematicItemUiData plus isLastItem. A value with the same fields
     * compares equal, so key and parentId distinguish items that otherwise match.
     */
    data class ThematicItemRegularUiData(
        override val isLastItem: Boolean,
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        override val key: String,
        override val parentId: String
    ) : ThematicItemUiData(
        header, visual, supTitle, title, tag, section, dates, postDimension,
        isDarkMode, garvoniaState, styles, darkStyles, key, parentId
    )

    /**
     * duration is a plain Int that only this subtype declares, so a caller has to narrow to this
     * class to read it.
     */
    data class ThematicItemPodcastUiData(
        override val isLastItem: Boolean,
        override val header: HeaderModel?,
        override val visual: MediaSource,
        override val supTitle: UiText?,
        override val title: UiText,
        override val tag: UiText?,
        override val section: UiText,
        override val dates: List<Any>,
        override val postDimension: PostLayout,
        override val isDarkMode: Boolean,
        override val garvoniaState: GarvoniaState,
        override val styles: StyleModel?,
        override val darkStyles: StyleModel?,
        override val key: String,
        override val parentId: String,
        val duration: Int,
    ) : ThematicItemUiData(
        header, visual, supTitle, title, tag, section, dates, postDimension,
        isDarkMode, garvoniaState, styles, darkStyles, key, parentId
    )
}
