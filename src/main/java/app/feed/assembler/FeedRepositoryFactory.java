package app.feed.assembler;

import android.content.Context;

import adholder.AdObjectModelAssembler;
import assembly.FeedItemVisualAssembly;
import app.audio4.AudioMapper;
import bookmark.BookmarkAssembler;
import module.button.model.ButtonModelAssembler;
import ui.contentcard.ContentCardButtonStyleUseCase;
import ui.contentcard.ContentCardSource;
import dates.DateDisplayFactory;
import dates.DateParser;
import app.feed2.FeedCache;
import gamelist.GameListPostModelsAssembler;
import app.feed.mapping.FeedItemMediaAssembler;
import mapping.FeedItemVisualAssembler;
import app.feed.mapping.TextStyleAssembler;
import app.model.HeaderModelAssembler;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.core.service.AppConfiguration;
import sharing.SharingAssembler;
import showcase.ShowcaseUseCase;
import app.style.StyleMapper;

/**
 * Builds a FeedModelAssembler from twenty-six providers, one per constructor argument.
 */
public final class FeedRepositoryFactory implements inject.Factory {
    private final inject.Provider audioMapper;

    private final inject.Provider sharingAssembler;

    private final inject.Provider gamePostConverter;

    private final inject.Provider context;

    private final inject.Provider tordenoContextProvider;

    private final inject.Provider feedItemVisualAssembly;

    private final inject.Provider gameListPostModelsAssembler;

    private final inject.Provider dateDisplayFactory;

    private final inject.Provider feedItemModelFactory;

    private final inject.Provider showcaseUseCase;

    private final inject.Provider feedItemVisualAssembler;

    private final inject.Provider appConfiguration;

    private final inject.Provider contentCardButtonStyleUseCase;

    private final inject.Provider selteViaPostConverter;

    private final inject.Provider feedCache;

    private final inject.Provider promotePostConverter;

    private final inject.Provider headerModelAssembler;

    private final inject.Provider dateParser;

    private final inject.Provider buttonModelAssembler;

    private final inject.Provider textStyleAssembler;

    private final inject.Provider carouselFactory;

    private final inject.Provider styleMapper;

    private final inject.Provider contentCardSource;

    private final inject.Provider feedItemMediaAssembler;

    private final inject.Provider adObjectModelAssembler;

    private final inject.Provider bookmarkAssembler;

    /**
     * The parameter order differs from the field declaration order. The constructor, create,
     * provide and get all share this order, which matches the FeedModelAssembler constructor.
     * Several arguments are assemblers or converters that differ only by type, so a new dependency
     * must go in the same position in all of them and in FeedModelAssembler. Otherwise the casts
     * in get would fail at runtime, or arguments would be passed to the wrong slot.
     */
    private FeedRepositoryFactory(inject.Provider appConfiguration2, inject.Provider textStyleAssembler2, inject.Provider feedItemVisualAssembler2, inject.Provider feedItemMediaAssembler2, inject.Provider carouselFactory2, inject.Provider feedItemModelFactory2, inject.Provider gamePostConverter2, inject.Provider promotePostConverter2, inject.Provider selteViaPostConverter2, inject.Provider feedItemVisualAssembly2, inject.Provider context2, inject.Provider sharingAssembler2, inject.Provider headerModelAssembler2, inject.Provider dateParser2, inject.Provider adObjectModelAssembler2, inject.Provider feedCache2, inject.Provider contentCardSource2, inject.Provider buttonModelAssembler2, inject.Provider contentCardButtonStyleUseCase2, inject.Provider showcaseUseCase2, inject.Provider dateDisplayFactory2, inject.Provider bookmarkAssembler2, inject.Provider audioMapper2, inject.Provider gameListPostModelsAssembler2, inject.Provider styleMapper2, inject.Provider tordenoContextProvider2) {
        this.appConfiguration = appConfiguration2;
        this.textStyleAssembler = textStyleAssembler2;
        this.feedItemVisualAssembler = feedItemVisualAssembler2;
        this.feedItemMediaAssembler = feedItemMediaAssembler2;
        this.carouselFactory = carouselFactory2;
        this.feedItemModelFactory = feedItemModelFactory2;
        this.gamePostConverter = gamePostConverter2;
        this.promotePostConverter = promotePostConverter2;
        this.selteViaPostConverter = selteViaPostConverter2;
        this.feedItemVisualAssembly = feedItemVisualAssembly2;
        this.context = context2;
        this.sharingAssembler = sharingAssembler2;
        this.headerModelAssembler = headerModelAssembler2;
        this.dateParser = dateParser2;
        this.adObjectModelAssembler = adObjectModelAssembler2;
        this.feedCache = feedCache2;
        this.contentCardSource = contentCardSource2;
        this.buttonModelAssembler = buttonModelAssembler2;
        this.contentCardButtonStyleUseCase = contentCardButtonStyleUseCase2;
        this.showcaseUseCase = showcaseUseCase2;
        this.dateDisplayFactory = dateDisplayFactory2;
        this.bookmarkAssembler = bookmarkAssembler2;
        this.audioMapper = audioMapper2;
        this.gameListPostModelsAssembler = gameListPostModelsAssembler2;
        this.styleMapper = styleMapper2;
        this.tordenoContextProvider = tordenoContextProvider2;
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static FeedRepositoryFactory create(inject.Provider appConfiguration2, inject.Provider textStyleAssembler2, inject.Provider feedItemVisualAssembler2, inject.Provider feedItemMediaAssembler2, inject.Provider carouselFactory2, inject.Provider feedItemModelFactory2, inject.Provider gamePostConverter2, inject.Provider promotePostConverter2, inject.Provider selteViaPostConverter2, inject.Provider feedItemVisualAssembly2, inject.Provider context2, inject.Provider sharingAssembler2, inject.Provider headerModelAssembler2, inject.Provider dateParser2, inject.Provider adObjectModelAssembler2, inject.Provider feedCache2, inject.Provider contentCardSource2, inject.Provider buttonModelAssembler2, inject.Provider contentCardButtonStyleUseCase2, inject.Provider showcaseUseCase2, inject.Provider dateDisplayFactory2, inject.Provider bookmarkAssembler2, inject.Provider audioMapper2, inject.Provider gameListPostModelsAssembler2, inject.Provider styleMapper2, inject.Provider tordenoContextProvider2) {
        FeedRepositoryFactory feedRepositoryFactory = new FeedRepositoryFactory(appConfiguration2, textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, carouselFactory2, feedItemModelFactory2, gamePostConverter2, promotePostConverter2, selteViaPostConverter2, feedItemVisualAssembly2, context2, sharingAssembler2, headerModelAssembler2, dateParser2, adObjectModelAssembler2, feedCache2, contentCardSource2, buttonModelAssembler2, contentCardButtonStyleUseCase2, showcaseUseCase2, dateDisplayFactory2, bookmarkAssembler2, audioMapper2, gameListPostModelsAssembler2, styleMapper2, tordenoContextProvider2);
        return feedRepositoryFactory;
    }

    /**
     * Static path that builds the assembler from ready instances, without providers. The arguments
     * are passed straight through in constructor order.
     */
    public static FeedModelAssembler provide(AppConfiguration appConfiguration2, TextStyleAssembler textStyleAssembler2, FeedItemVisualAssembler feedItemVisualAssembler2, FeedItemMediaAssembler feedItemMediaAssembler2, CarouselFactory carouselFactory2, FeedItemModelFactory feedItemModelFactory2, GamePostConverter gamePostConverter2, PromotePostConverter promotePostConverter2, SelteViaPostConverter selteViaPostConverter2, FeedItemVisualAssembly feedItemVisualAssembly2, Context context2, SharingAssembler sharingAssembler2, HeaderModelAssembler headerModelAssembler2, DateParser dateParser2, AdObjectModelAssembler adObjectModelAssembler2, FeedCache feedCache2, ContentCardSource contentCardSource2, ButtonModelAssembler buttonModelAssembler2, ContentCardButtonStyleUseCase contentCardButtonStyleUseCase2, ShowcaseUseCase showcaseUseCase2, DateDisplayFactory dateDisplayFactory2, BookmarkAssembler bookmarkAssembler2, AudioMapper audioMapper2, GameListPostModelsAssembler gameListPostModelsAssembler2, StyleMapper styleMapper2, TordenoContextProvider tordenoContextProvider2) {
        FeedModelAssembler feedModelAssembler = new FeedModelAssembler(appConfiguration2, textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, carouselFactory2, feedItemModelFactory2, gamePostConverter2, promotePostConverter2, selteViaPostConverter2, feedItemVisualAssembly2, context2, sharingAssembler2, headerModelAssembler2, dateParser2, adObjectModelAssembler2, feedCache2, contentCardSource2, buttonModelAssembler2, contentCardButtonStyleUseCase2, showcaseUseCase2, dateDisplayFactory2, bookmarkAssembler2, audioMapper2, gameListPostModelsAssembler2, styleMapper2, tordenoContextProvider2);
        return feedModelAssembler;
    }

    @Override
    public FeedModelAssembler get() {
        // Each call asks all twenty-six providers once and builds a new assembler, so whether
        // dependencies are shared depends on the providers. A provider that yields the wrong type
        // fails here with ClassCastException.
        return provide((AppConfiguration) this.appConfiguration.get(), (TextStyleAssembler) this.textStyleAssembler.get(), (FeedItemVisualAssembler) this.feedItemVisualAssembler.get(), (FeedItemMediaAssembler) this.feedItemMediaAssembler.get(), (CarouselFactory) this.carouselFactory.get(), (FeedItemModelFactory) this.feedItemModelFactory.get(), (GamePostConverter) this.gamePostConverter.get(), (PromotePostConverter) this.promotePostConverter.get(), (SelteViaPostConverter) this.selteViaPostConverter.get(), (FeedItemVisualAssembly) this.feedItemVisualAssembly.get(), (Context) this.context.get(), (SharingAssembler) this.sharingAssembler.get(), (HeaderModelAssembler) this.headerModelAssembler.get(), (DateParser) this.dateParser.get(), (AdObjectModelAssembler) this.adObjectModelAssembler.get(), (FeedCache) this.feedCache.get(), (ContentCardSource) this.contentCardSource.get(), (ButtonModelAssembler) this.buttonModelAssembler.get(), (ContentCardButtonStyleUseCase) this.contentCardButtonStyleUseCase.get(), (ShowcaseUseCase) this.showcaseUseCase.get(), (DateDisplayFactory) this.dateDisplayFactory.get(), (BookmarkAssembler) this.bookmarkAssembler.get(), (AudioMapper) this.audioMapper.get(), (GameListPostModelsAssembler) this.gameListPostModelsAssembler.get(), (StyleMapper) this.styleMapper.get(), (TordenoContextProvider) this.tordenoContextProvider.get());
    }
}
