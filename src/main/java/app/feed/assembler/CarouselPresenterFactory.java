package app.feed.assembler;

import android.content.Context;

import inline.actions.InlineActionMapper;
import app.audio4.AudioMapper;
import bookmark.BookmarkAssembler;
import dates.DateDisplayFactory;
import dates.DateParser;
import app.feed2.FeedCache;
import app.feed.mapping.FeedItemMediaAssembler;
import mapping.FeedItemVisualAssembler;
import app.feed.mapping.TextStyleAssembler;
import app.model.AuthorAssembler;
import app.model.HeaderModelAssembler;
import sharing.SharingAssembler;
import app.style.StyleMapper;
import app.textobject.TextAssembler;

/**
 * Builds a CarouselItemAssembler from nineteen providers, one per constructor argument.
 */
public final class CarouselPresenterFactory implements inject.Factory {
    private final inject.Provider promotePostConverter;

    private final inject.Provider textAssembler;

    private final inject.Provider styleMapper;

    private final inject.Provider audioMapper;

    private final inject.Provider textStyleAssembler;

    private final inject.Provider bookmarkAssembler;

    private final inject.Provider sharingAssembler;

    private final inject.Provider feedItemVisualAssembler;

    private final inject.Provider authorAssembler;

    private final inject.Provider gamePostModelAssembler;

    private final inject.Provider dateDisplayFactory;

    private final inject.Provider headerModelAssembler;

    private final inject.Provider embeddedModelAssembler;

    private final inject.Provider feedItemMediaAssembler;

    private final inject.Provider gameArchivesPostModelAssembler;

    private final inject.Provider feedCache;

    private final inject.Provider context;

    private final inject.Provider inlineActionMapper;

    private final inject.Provider dateParser;

    /**
     * The parameter order differs from the field declaration order. The constructor, create,
     * provide and get all use this same order, which CarouselItemAssembler also expects. A new
     * dependency must go in the same position in all of them and in the CarouselItemAssembler
     * constructor, or arguments of matching type could be silently swapped.
     */
    private CarouselPresenterFactory(inject.Provider textStyleAssembler, inject.Provider feedItemVisualAssembler, inject.Provider feedItemMediaAssembler, inject.Provider context, inject.Provider dateParser, inject.Provider feedCache, inject.Provider dateDisplayFactory, inject.Provider sharingAssembler, inject.Provider headerModelAssembler, inject.Provider bookmarkAssembler, inject.Provider gamePostModelAssembler, inject.Provider gameArchivesPostModelAssembler, inject.Provider embeddedModelAssembler, inject.Provider audioMapper, inject.Provider inlineActionMapper, inject.Provider textAssembler, inject.Provider styleMapper, inject.Provider promotePostConverter, inject.Provider authorAssembler) {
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

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static CarouselPresenterFactory create(inject.Provider textStyleAssembler2, inject.Provider feedItemVisualAssembler2, inject.Provider feedItemMediaAssembler2, inject.Provider context2, inject.Provider dateParser2, inject.Provider feedCache2, inject.Provider dateDisplayFactory2, inject.Provider sharingAssembler2, inject.Provider headerModelAssembler2, inject.Provider bookmarkAssembler2, inject.Provider gamePostModelAssembler2, inject.Provider gameArchivesPostModelAssembler2, inject.Provider embeddedModelAssembler2, inject.Provider audioMapper2, inject.Provider inlineActionMapper2, inject.Provider textAssembler2, inject.Provider styleMapper2, inject.Provider promotePostConverter2, inject.Provider authorAssembler2) {
        CarouselPresenterFactory carouselPresenterFactory = new CarouselPresenterFactory(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, context2, dateParser2, feedCache2, dateDisplayFactory2, sharingAssembler2, headerModelAssembler2, bookmarkAssembler2, gamePostModelAssembler2, gameArchivesPostModelAssembler2, embeddedModelAssembler2, audioMapper2, inlineActionMapper2, textAssembler2, styleMapper2, promotePostConverter2, authorAssembler2);
        return carouselPresenterFactory;
    }

    /**
     * Static path that builds the assembler from ready instances, without providers. The arguments
     * are passed straight through in constructor order.
     */
    public static CarouselItemAssembler provide(TextStyleAssembler textStyleAssembler2, FeedItemVisualAssembler feedItemVisualAssembler2, FeedItemMediaAssembler feedItemMediaAssembler2, Context context2, DateParser dateParser2, FeedCache feedCache2, DateDisplayFactory dateDisplayFactory2, SharingAssembler sharingAssembler2, HeaderModelAssembler headerModelAssembler2, BookmarkAssembler bookmarkAssembler2, GamePostModelAssembler gamePostModelAssembler2, GameArchivesPostModelAssembler gameArchivesPostModelAssembler2, EmbeddedModelAssembler embeddedModelAssembler2, AudioMapper audioMapper2, InlineActionMapper inlineActionMapper2, TextAssembler textAssembler2, StyleMapper styleMapper2, PromotePostConverter promotePostConverter2, AuthorAssembler authorAssembler2) {
        CarouselItemAssembler carouselItemAssembler = new CarouselItemAssembler(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, context2, dateParser2, feedCache2, dateDisplayFactory2, sharingAssembler2, headerModelAssembler2, bookmarkAssembler2, gamePostModelAssembler2, gameArchivesPostModelAssembler2, embeddedModelAssembler2, audioMapper2, inlineActionMapper2, textAssembler2, styleMapper2, promotePostConverter2, authorAssembler2);
        return carouselItemAssembler;
    }

    @Override
    public CarouselItemAssembler get() {
        // Each call asks every provider once and builds a new assembler, so whether dependencies
        // are shared depends on the providers. A provider that yields the wrong type fails here
        // with ClassCastException.
        return provide((TextStyleAssembler) this.textStyleAssembler.get(), (FeedItemVisualAssembler) this.feedItemVisualAssembler.get(), (FeedItemMediaAssembler) this.feedItemMediaAssembler.get(), (Context) this.context.get(), (DateParser) this.dateParser.get(), (FeedCache) this.feedCache.get(), (DateDisplayFactory) this.dateDisplayFactory.get(), (SharingAssembler) this.sharingAssembler.get(), (HeaderModelAssembler) this.headerModelAssembler.get(), (BookmarkAssembler) this.bookmarkAssembler.get(), (GamePostModelAssembler) this.gamePostModelAssembler.get(), (GameArchivesPostModelAssembler) this.gameArchivesPostModelAssembler.get(), (EmbeddedModelAssembler) this.embeddedModelAssembler.get(), (AudioMapper) this.audioMapper.get(), (InlineActionMapper) this.inlineActionMapper.get(), (TextAssembler) this.textAssembler.get(), (StyleMapper) this.styleMapper.get(), (PromotePostConverter) this.promotePostConverter.get(), (AuthorAssembler) this.authorAssembler.get());
    }
}
