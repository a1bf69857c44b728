package app.feed.assembler;

import app.audio4.AudioMapper;
import bookmark.BookmarkAssembler;
import dates.DateParser;
import app.feed2.FeedCache;
import app.feed.mapping.FeedItemMediaAssembler;
import mapping.FeedItemVisualAssembler;
import app.feed.mapping.TextStyleAssembler;
import app.model.HeaderModelAssembler;
import sharing.SharingAssembler;

/**
 * Builds a FeedItemModelAssembler from nine providers, one per constructor argument.
 */
public final class FeedModuleFactory implements inject.Factory {
    private final inject.Provider sharingAssembler;

    private final inject.Provider feedItemVisualAssembler;

    private final inject.Provider dateParser;

    private final inject.Provider headerModelAssembler;

    private final inject.Provider audioMapper;

    private final inject.Provider textStyleAssembler;

    private final inject.Provider bookmarkAssembler;

    private final inject.Provider feedItemMediaAssembler;

    private final inject.Provider feedCache;

    /**
     * The parameter order differs from the field declaration order. The constructor, create,
     * provide and get all share this order, which matches FeedItemModelAssembler. A new dependency
     * must go in the same position everywhere, or arguments of matching type could be silently
     * swapped.
     */
    private FeedModuleFactory(inject.Provider textStyleAssembler2, inject.Provider feedItemVisualAssembler2, inject.Provider feedItemMediaAssembler2, inject.Provider feedCache2, inject.Provider headerModelAssembler2, inject.Provider dateParser2, inject.Provider sharingAssembler2, inject.Provider bookmarkAssembler2, inject.Provider audioMapper2) {
        this.textStyleAssembler = textStyleAssembler2;
        this.feedItemVisualAssembler = feedItemVisualAssembler2;
        this.feedItemMediaAssembler = feedItemMediaAssembler2;
        this.feedCache = feedCache2;
        this.headerModelAssembler = headerModelAssembler2;
        this.dateParser = dateParser2;
        this.sharingAssembler = sharingAssembler2;
        this.bookmarkAssembler = bookmarkAssembler2;
        this.audioMapper = audioMapper2;
    }

    public static FeedModuleFactory create(inject.Provider textStyleAssembler2, inject.Provider feedItemVisualAssembler2, inject.Provider feedItemMediaAssembler2, inject.Provider feedCache2, inject.Provider headerModelAssembler2, inject.Provider dateParser2, inject.Provider sharingAssembler2, inject.Provider bookmarkAssembler2, inject.Provider audioMapper2) {
        FeedModuleFactory feedModuleFactory = new FeedModuleFactory(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, feedCache2, headerModelAssembler2, dateParser2, sharingAssembler2, bookmarkAssembler2, audioMapper2);
        return feedModuleFactory;
    }

    /**
     * Static path that builds the assembler from ready instances, passing them through in
     * constructor order.
     */
    public static FeedItemModelAssembler provide(TextStyleAssembler textStyleAssembler2, FeedItemVisualAssembler feedItemVisualAssembler2, FeedItemMediaAssembler feedItemMediaAssembler2, FeedCache feedCache2, HeaderModelAssembler headerModelAssembler2, DateParser dateParser2, SharingAssembler sharingAssembler2, BookmarkAssembler bookmarkAssembler2, AudioMapper audioMapper2) {
        FeedItemModelAssembler feedItemModelAssembler = new FeedItemModelAssembler(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, feedCache2, headerModelAssembler2, dateParser2, sharingAssembler2, bookmarkAssembler2, audioMapper2);
        return feedItemModelAssembler;
    }

    @Override
    public FeedItemModelAssembler get() {
        // Each call asks every provider once and builds a new assembler. A provider that yields
        // the wrong type fails here with ClassCastException.
        return provide((TextStyleAssembler) this.textStyleAssembler.get(), (FeedItemVisualAssembler) this.feedItemVisualAssembler.get(), (FeedItemMediaAssembler) this.feedItemMediaAssembler.get(), (FeedCache) this.feedCache.get(), (HeaderModelAssembler) this.headerModelAssembler.get(), (DateParser) this.dateParser.get(), (SharingAssembler) this.sharingAssembler.get(), (BookmarkAssembler) this.bookmarkAssembler.get(), (AudioMapper) this.audioMapper.get());
    }
}
