/*
 * Dagger factory for FeedItemModelAssembler: it stores nine providers, and each get() resolves all
 * of them in constructor order and passes the results to a new FeedItemModelAssembler. The static
 * provide builds the assembler from ready objects without providers, and create is the only way to
 * obtain a factory because the constructor is private. Nothing is cached, so each get() yields a
 * new assembler, while the providers passed in decide whether its dependencies are shared.
 */
package app.feed.assembler;

import app.audio4.AudioMapper;
import bookmark.BookmarkAssembler;
import dates.DateParser;
import app.feed2.FeedCache;
import app.feed.mapping.FeedItemMediaAssembler;
import app.feed.mapping.FeedItemVisualAssembler;
import app.feed.mapping.TextStyleAssembler;
import app.model.HeaderModelAssembler;
import sharing.SharingAssembler;

public final class FeedModuleFactory implements dagger.internal.Factory {
    /**
     * Fields are declared in a different order from the constructor parameters. The constructor
     * assigns by name, so only the parameter order of create, provide and get must agree.
     */
    private final dagger.internal.Provider sharingAssembler;

    private final dagger.internal.Provider feedItemVisualAssembler;

    private final dagger.internal.Provider dateParser;

    private final dagger.internal.Provider headerModelAssembler;

    private final dagger.internal.Provider audioMapper;

    private final dagger.internal.Provider textStyleAssembler;

    private final dagger.internal.Provider bookmarkAssembler;

    private final dagger.internal.Provider feedItemMediaAssembler;

    private final dagger.internal.Provider feedCache;

    /**
     * Every parameter is a raw Provider, so the compiler cannot catch two swapped arguments here
     * or in create. The mismatch surfaces as a ClassCastException when get() casts the provided
     * value.
     */
    private FeedModuleFactory(dagger.internal.Provider textStyleAssembler2, dagger.internal.Provider feedItemVisualAssembler2, dagger.internal.Provider feedItemMediaAssembler2, dagger.internal.Provider feedCache2, dagger.internal.Provider headerModelAssembler2, dagger.internal.Provider dateParser2, dagger.internal.Provider sharingAssembler2, dagger.internal.Provider bookmarkAssembler2, dagger.internal.Provider audioMapper2) {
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

    public static FeedModuleFactory create(dagger.internal.Provider textStyleAssembler2, dagger.internal.Provider feedItemVisualAssembler2, dagger.internal.Provider feedItemMediaAssembler2, dagger.internal.Provider feedCache2, dagger.internal.Provider headerModelAssembler2, dagger.internal.Provider dateParser2, dagger.internal.Provider sharingAssembler2, dagger.internal.Provider bookmarkAssembler2, dagger.internal.Provider audioMapper2) {
        FeedModuleFactory feedModuleFactory = new FeedModuleFactory(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, feedCache2, headerModelAssembler2, dateParser2, sharingAssembler2, bookmarkAssembler2, audioMapper2);
        return feedModuleFactory;
    }

    /**
     * Takes dependencies that are already resolved, so an assembler can be built without any
     * Provider. No argument is null-checked.
     */
    public static FeedItemModelAssembler provide(TextStyleAssembler textStyleAssembler2, FeedItemVisualAssembler feedItemVisualAssembler2, FeedItemMediaAssembler feedItemMediaAssembler2, FeedCache feedCache2, HeaderModelAssembler headerModelAssembler2, DateParser dateParser2, SharingAssembler sharingAssembler2, BookmarkAssembler bookmarkAssembler2, AudioMapper audioMapper2) {
        FeedItemModelAssembler feedItemModelAssembler = new FeedItemModelAssembler(textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, feedCache2, headerModelAssembler2, dateParser2, sharingAssembler2, bookmarkAssembler2, audioMapper2);
        return feedItemModelAssembler;
    }

    @Override
    public FeedItemModelAssembler get() {
        // Providers are called left to right, starting with textStyleAssembler and ending with
        // audioMapper. If one throws, the remaining providers are not called and no assembler is
        // built.
        return provide((TextStyleAssembler) this.textStyleAssembler.get(), (FeedItemVisualAssembler) this.feedItemVisualAssembler.get(), (FeedItemMediaAssembler) this.feedItemMediaAssembler.get(), (FeedCache) this.feedCache.get(), (HeaderModelAssembler) this.headerModelAssembler.get(), (DateParser) this.dateParser.get(), (SharingAssembler) this.sharingAssembler.get(), (BookmarkAssembler) this.bookmarkAssembler.get(), (AudioMapper) this.audioMapper.get());
    }
}
