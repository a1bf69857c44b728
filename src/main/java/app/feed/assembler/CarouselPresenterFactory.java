/*
 * Dagger factory for CarouselItemAssembler: create stores nineteen providers, and every get()
 * resolves each one, casts it to the type the assembler expects and passes them all to provide,
 * which calls the assembler constructor. No instance is kept, so each get() returns a new
 * CarouselItemAssembler, and the providers given to create decide whether the injected parts are
 * shared. Parameter order is the same in the constructor, create, provide and get, and that shared
 * order is what ties each provider to its role.
 */
package app.feed.assembler;

import android.content.Context;

import inline.actions.InlineActionMapper;
import app.audio4.AudioMapper;
import bookmark.BookmarkAssembler;
import dates.DateDisplayFactory;
import dates.DateParser;
import app.feed2.FeedCache;
import app.feed.mapping.FeedItemMediaAssembler;
import app.feed.mapping.FeedItemVisualAssembler;
import app.feed.mapping.TextStyleAssembler;
import app.model.AuthorAssembler;
import app.model.HeaderModelAssembler;
import sharing.SharingAssembler;
import app.style.StyleMapper;
import app.textobject.TextAssembler;

public final class CarouselPresenterFactory implements dagger.internal.Factory {
    /**
     * Field order differs from the constructor's parameter order. Each field is assigned by name,
     * so reordering these declarations is harmless, but reordering parameters is not.
     */
    private final dagger.internal.Provider promotePostConverter;

    private final dagger.internal.Provider textAssembler;

    private final dagger.internal.Provider styleMapper;

    private final dagger.internal.Provider audioMapper;

    private final dagger.internal.Provider textStyleAssembler;

    private final dagger.internal.Provider bookmarkAssembler;

    private final dagger.internal.Provider sharingAssembler;

    private final dagger.internal.Provider feedItemVisualAssembler;

    private final dagger.internal.Provider authorAssembler;

    private final dagger.internal.Provider gamePostModelAssembler;

    private final dagger.internal.Provider dateDisplayFactory;

    private final dagger.internal.Provider headerModelAssembler;

    /**
     * Supplies the EmbeddedModelAssembler type, the same type that FeedItemFactory.provide
     * constructs.
     */
    private final dagger.internal.Provider embeddedModelAssembler;

    private final dagger.internal.Provider feedItemMediaAssembler;

    private final dagger.internal.Provider gameArchivesPostModelAssembler;

    private final dagger.internal.Provider feedCache;

    private final dagger.internal.Provider context;

    private final dagger.internal.Provider inlineActionMapper;

    private final dagger.internal.Provider dateParser;

    /**
     * All nineteen parameters share the raw Provider type, so swapped arguments still compile. The
     * error shows up only when get() casts a value to the wrong class and throws
     * ClassCastException.
     */
    private CarouselPresenterFactory(dagger.internal.Provider textStyleAssembler, dagger.internal.Provider feedItemVisualAssembler, dagger.internal.Provider feedItemMediaAssembler, dagger.internal.Provider context, dagger.internal.Provider dateParser, dagger.internal.Provider feedCache, dagger.internal.Provider dateDisplayFactory, dagger.internal.Provider sharingAssembler, dagger.internal.Provider headerModelAssembler, dagger.internal.Provider bookmarkAssembler, dagger.internal.Provider gamePostModelAssembler, dagger.internal.Provider gameArchivesPostModelAssembler, dagger.internal.Provider embeddedModelAssembler, dagger.internal.Provider audioMapper, dagger.internal.Provider inlineActionMapper, dagger.internal.Provider textAssembler, dagger.internal.Provider styleMapper, dagger.internal.Provider promotePostConverter, dagger.internal.Provider authorAssembler) {
        this.textStyleAssembler = textStyleAssembler;
        this.feedItemVisualAssembler = feedItemVisualAssembler;
        this.feedItemMediaAssembler = feedItemMediaAssembler;
        this.context = context;
        this.dateParser = dateParser;
        this.feedCache = feedCache;
        this.dateDisplayFactory = dateDisplayFactory;
        this.sharingAssembler = sharingAssembler;
        this.headerModelAssembler = headerModelAssembler;
        this.bookmarkAssembler = bookmarkAssembler;
        this.gamePostModelAssembler = gamePostModelAssembler;
        this.gameArchivesPostModelAssembler = gameArchivesPostModelAssembler;
        this.embeddedModelAssembler = embeddedModelAssembler;
        this.audioMapper = audioMapper;
        this.inlineActionMapper = inlineActionMapper;
        this.textAssembler = textAssembler;
        this.styleMapper = styleMapper;
        this.promotePostConverter = promotePostConverter;
        this.authorAssembler = authorAssembler;
    }

    public static CarouselPresenterFactory create(dagger.internal.Provider textStyleAssembler2, dagger.internal.Provider feedItemVisualAssembler2, dagger.internal.Provider feedItemMediaAssembler2, dagger.internal.Provider context2, dagger.internal.Provider dateParser2, dagger.internal.Provider feedCache2, dagger.internal.Provider dateDisplayFactory2, dagger.internal.Provider sharingAssembler2, dagger.internal.Provider headerModelAssembler2, dagger.internal.Provider bookmarkAssembler2, dagger.internal.Provider gamePostModelAssembler2, dagger.internal.Provider gameArchivesPostModelAssembler2, dagger.internal.Provider embeddedModelAssembler2, dagger.internal.Provider audioMapper2, dagger.internal.Provider inlineActionMapper2, dagger.internal.Provider textAssembler2, dagger.internal.Provider styleMapper2, dagger.internal.Provider promotePostConverter2, dagger.internal.Provider authorAssembler2) {
        // Passes the providers through unchanged and calls none of them, so creating the factory
        // creates no dependency.
        CarouselPresenterFactory carouselPresenterFactory = new CarouselPresenterFactory(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, context2, dateParser2, feedCache2, dateDisplayFactory2, sharingAssembler2, headerModelAssembler2, bookmarkAssembler2, gamePostModelAssembler2, gameArchivesPostModelAssembler2, embeddedModelAssembler2, audioMapper2, inlineActionMapper2, textAssembler2, styleMapper2, promotePostConverter2, authorAssembler2);
        return carouselPresenterFactory;
    }

    /**
     * Builds the assembler directly from resolved objects. Nothing here checks for null, so a null
     * argument reaches the constructor as is.
     */
    public static CarouselItemAssembler provide(TextStyleAssembler textStyleAssembler2, FeedItemVisualAssembler feedItemVisualAssembler2, FeedItemMediaAssembler feedItemMediaAssembler2, Context context2, DateParser dateParser2, FeedCache feedCache2, DateDisplayFactory dateDisplayFactory2, SharingAssembler sharingAssembler2, HeaderModelAssembler headerModelAssembler2, BookmarkAssembler bookmarkAssembler2, GamePostModelAssembler gamePostModelAssembler2, GameArchivesPostModelAssembler gameArchivesPostModelAssembler2, EmbeddedModelAssembler embeddedModelAssembler2, AudioMapper audioMapper2, InlineActionMapper inlineActionMapper2, TextAssembler textAssembler2, StyleMapper styleMapper2, PromotePostConverter promotePostConverter2, AuthorAssembler authorAssembler2) {
        CarouselItemAssembler carouselItemAssembler = new CarouselItemAssembler(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, context2, dateParser2, feedCache2, dateDisplayFactory2, sharingAssembler2, headerModelAssembler2, bookmarkAssembler2, gamePostModelAssembler2, gameArchivesPostModelAssembler2, embeddedModelAssembler2, audioMapper2, inlineActionMapper2, textAssembler2, styleMapper2, promotePostConverter2, authorAssembler2);
        return carouselItemAssembler;
    }

    @Override
    public CarouselItemAssembler get() {
        // Each provider's get() runs on every call, left to right in parameter order, and an
        // exception from any provider propagates before the constructor runs. Example: if
        // feedCache, the sixth argument, throws, the thirteen providers after it are never called.
        return provide((TextStyleAssembler) this.textStyleAssembler.get(), (FeedItemVisualAssembler) this.feedItemVisualAssembler.get(), (FeedItemMediaAssembler) this.feedItemMediaAssembler.get(), (Context) this.context.get(), (DateParser) this.dateParser.get(), (FeedCache) this.feedCache.get(), (DateDisplayFactory) this.dateDisplayFactory.get(), (SharingAssembler) this.sharingAssembler.get(), (HeaderModelAssembler) this.headerModelAssembler.get(), (BookmarkAssembler) this.bookmarkAssembler.get(), (GamePostModelAssembler) this.gamePostModelAssembler.get(), (GameArchivesPostModelAssembler) this.gameArchivesPostModelAssembler.get(), (EmbeddedModelAssembler) this.embeddedModelAssembler.get(), (AudioMapper) this.audioMapper.get(), (InlineActionMapper) this.inlineActionMapper.get(), (TextAssembler) this.textAssembler.get(), (StyleMapper) this.styleMapper.get(), (PromotePostConverter) this.promotePostConverter.get(), (AuthorAssembler) this.authorAssembler.get());
    }
}
