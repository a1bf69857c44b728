/*
 * Dagger factory for FeedModelAssembler with twenty-six providers. create only stores them; get()
 * resolves every provider in parameter order, casts each value and passes the full set to provide,
 * which calls the FeedModelAssembler constructor in the same order. Two of the dependencies,
 * CarouselFactory and FeedItemModelFactory, are interfaces, so the providers the factory is given
 * decide which implementations sit behind them. No result is cached, so each get() creates a new
 * assembler.
 */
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
import app.feed.mapping.FeedItemVisualAssembler;
import app.feed.mapping.TextStyleAssembler;
import app.model.HeaderModelAssembler;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.base.core.service.AppConfiguration;
import sharing.SharingAssembler;
import showcase.ShowcaseUseCase;
import app.style.StyleMapper;

public final class FeedRepositoryFactory implements dagger.internal.Factory {
    /**
     * Field declaration order does not match the constructor. Fields are assigned by name, so only
     * the parameter order in the constructor, create, provide and get carries meaning.
     */
    private final dagger.internal.Provider audioMapper;

    private final dagger.internal.Provider sharingAssembler;

    /**
     * gamePostConverter, promotePostConverter and selteViaPostConverter sit next to each other in
     * every parameter list in that order, so any edit has to keep them aligned in all four places.
     */
    private final dagger.internal.Provider gamePostConverter;

    private final dagger.internal.Provider context;

    private final dagger.internal.Provider tordenoContextProvider;

    /**
     * feedItemVisualAssembly (assembly.FeedItemVisualAssembly) and feedItemVisualAssembler
     * (app.feed.mapping.FeedItemVisualAssembler) are different types with near-identical names. A
     * swap compiles because both are raw Providers, and it fails only at the cast in get().
     */
    private final dagger.internal.Provider feedItemVisualAssembly;

    private final dagger.internal.Provider gameListPostModelsAssembler;

    private final dagger.internal.Provider dateDisplayFactory;

    /**
     * Resolves to the FeedItemModelFactory interface, whose single method matches
     * FeedAssembler.assembleFeedItemModel.
     */
    private final dagger.internal.Provider feedItemModelFactory;

    private final dagger.internal.Provider showcaseUseCase;

    private final dagger.internal.Provider feedItemVisualAssembler;

    private final dagger.internal.Provider appConfiguration;

    private final dagger.internal.Provider contentCardButtonStyleUseCase;

    private final dagger.internal.Provider selteViaPostConverter;

    /**
     * feedCache is an app.feed2.FeedCache, the same type that the carousel and item assembler
     * factories also take.
     */
    private final dagger.internal.Provider feedCache;

    private final dagger.internal.Provider promotePostConverter;

    private final dagger.internal.Provider headerModelAssembler;

    private final dagger.internal.Provider dateParser;

    private final dagger.internal.Provider buttonModelAssembler;

    private final dagger.internal.Provider textStyleAssembler;

    /**
     * Provider for the CarouselFactory interface, which turns a CarouselDO into a list. The
     * implementation used is whatever this provider yields.
     */
    private final dagger.internal.Provider carouselFactory;

    private final dagger.internal.Provider styleMapper;

    private final dagger.internal.Provider contentCardSource;

    private final dagger.internal.Provider feedItemMediaAssembler;

    private final dagger.internal.Provider adObjectModelAssembler;

    private final dagger.internal.Provider bookmarkAssembler;

    /**
     * The order of these twenty-six raw Provider parameters must match create and the cast order
     * in get(), since the compiler checks neither. Adding a dependency means updating the
     * constructor, create, provide and get together.
     */
    private FeedRepositoryFactory(dagger.internal.Provider appConfiguration2, dagger.internal.Provider textStyleAssembler2, dagger.internal.Provider feedItemVisualAssembler2, dagger.internal.Provider feedItemMediaAssembler2, dagger.internal.Provider carouselFactory2, dagger.internal.Provider feedItemModelFactory2, dagger.internal.Provider gamePostConverter2, dagger.internal.Provider promotePostConverter2, dagger.internal.Provider selteViaPostConverter2, dagger.internal.Provider feedItemVisualAssembly2, dagger.internal.Provider context2, dagger.internal.Provider sharingAssembler2, dagger.internal.Provider headerModelAssembler2, dagger.internal.Provider dateParser2, dagger.internal.Provider adObjectModelAssembler2, dagger.internal.Provider feedCache2, dagger.internal.Provider contentCardSource2, dagger.internal.Provider buttonModelAssembler2, dagger.internal.Provider contentCardButtonStyleUseCase2, dagger.internal.Provider showcaseUseCase2, dagger.internal.Provider dateDisplayFactory2, dagger.internal.Provider bookmarkAssembler2, dagger.internal.Provider audioMapper2, dagger.internal.Provider gameListPostModelsAssembler2, dagger.internal.Provider styleMapper2, dagger.internal.Provider tordenoContextProvider2) {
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

    public static FeedRepositoryFactory create(dagger.internal.Provider appConfiguration2, dagger.internal.Provider textStyleAssembler2, dagger.internal.Provider feedItemVisualAssembler2, dagger.internal.Provider feedItemMediaAssembler2, dagger.internal.Provider carouselFactory2, dagger.internal.Provider feedItemModelFactory2, dagger.internal.Provider gamePostConverter2, dagger.internal.Provider promotePostConverter2, dagger.internal.Provider selteViaPostConverter2, dagger.internal.Provider feedItemVisualAssembly2, dagger.internal.Provider context2, dagger.internal.Provider sharingAssembler2, dagger.internal.Provider headerModelAssembler2, dagger.internal.Provider dateParser2, dagger.internal.Provider adObjectModelAssembler2, dagger.internal.Provider feedCache2, dagger.internal.Provider contentCardSource2, dagger.internal.Provider buttonModelAssembler2, dagger.internal.Provider contentCardButtonStyleUseCase2, dagger.internal.Provider showcaseUseCase2, dagger.internal.Provider dateDisplayFactory2, dagger.internal.Provider bookmarkAssembler2, dagger.internal.Provider audioMapper2, dagger.internal.Provider gameListPostModelsAssembler2, dagger.internal.Provider styleMapper2, dagger.internal.Provider tordenoContextProvider2) {
        // Only stores the providers. None is called until get(), so building the factory creates
        // no feed dependency.
        FeedRepositoryFactory feedRepositoryFactory = new FeedRepositoryFactory(appConfiguration2, textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, carouselFactory2, feedItemModelFactory2, gamePostConverter2, promotePostConverter2, selteViaPostConverter2, feedItemVisualAssembly2, context2, sharingAssembler2, headerModelAssembler2, dateParser2, adObjectModelAssembler2, feedCache2, contentCardSource2, buttonModelAssembler2, contentCardButtonStyleUseCase2, showcaseUseCase2, dateDisplayFactory2, bookmarkAssembler2, audioMapper2, gameListPostModelsAssembler2, styleMapper2, tordenoContextProvider2);
        return feedRepositoryFactory;
    }

    /**
     * Builds directly from resolved objects, so a FeedModelAssembler can be assembled without
     * Dagger. No argument is null-checked here.
     */
    public static FeedModelAssembler provide(AppConfiguration appConfiguration2, TextStyleAssembler textStyleAssembler2, FeedItemVisualAssembler feedItemVisualAssembler2, FeedItemMediaAssembler feedItemMediaAssembler2, CarouselFactory carouselFactory2, FeedItemModelFactory feedItemModelFactory2, GamePostConverter gamePostConverter2, PromotePostConverter promotePostConverter2, SelteViaPostConverter selteViaPostConverter2, FeedItemVisualAssembly feedItemVisualAssembly2, Context context2, SharingAssembler sharingAssembler2, HeaderModelAssembler headerModelAssembler2, DateParser dateParser2, AdObjectModelAssembler adObjectModelAssembler2, FeedCache feedCache2, ContentCardSource contentCardSource2, ButtonModelAssembler buttonModelAssembler2, ContentCardButtonStyleUseCase contentCardButtonStyleUseCase2, ShowcaseUseCase showcaseUseCase2, DateDisplayFactory dateDisplayFactory2, BookmarkAssembler bookmarkAssembler2, AudioMapper audioMapper2, GameListPostModelsAssembler gameListPostModelsAssembler2, StyleMapper styleMapper2, TordenoContextProvider tordenoContextProvider2) {
        FeedModelAssembler feedModelAssembler = new FeedModelAssembler(appConfiguration2, textStyleAssembler2, feedItemVisualAssembler2, feedItemMediaAssembler2, carouselFactory2, feedItemModelFactory2, gamePostConverter2, promotePostConverter2, selteViaPostConverter2, feedItemVisualAssembly2, context2, sharingAssembler2, headerModelAssembler2, dateParser2, adObjectModelAssembler2, feedCache2, contentCardSource2, buttonModelAssembler2, contentCardButtonStyleUseCase2, showcaseUseCase2, dateDisplayFactory2, bookmarkAssembler2, audioMapper2, gameListPostModelsAssembler2, styleMapper2, tordenoContextProvider2);
        return feedModelAssembler;
    }

    @Override
    public FeedModelAssembler get() {
        // All twenty-six provider calls happen on each invocation before the constructor runs,
        // with appConfiguration resolved first and tordenoContextProvider last. If one of them
        // throws, the later providers are not called and no assembler is built.
        return provide((AppConfiguration) this.appConfiguration.get(), (TextStyleAssembler) this.textStyleAssembler.get(), (FeedItemVisualAssembler) this.feedItemVisualAssembler.get(), (FeedItemMediaAssembler) this.feedItemMediaAssembler.get(), (CarouselFactory) this.carouselFactory.get(), (FeedItemModelFactory) this.feedItemModelFactory.get(), (GamePostConverter) this.gamePostConverter.get(), (PromotePostConverter) this.promotePostConverter.get(), (SelteViaPostConverter) this.selteViaPostConverter.get(), (FeedItemVisualAssembly) this.feedItemVisualAssembly.get(), (Context) this.context.get(), (SharingAssembler) this.sharingAssembler.get(), (HeaderModelAssembler) this.headerModelAssembler.get(), (DateParser) this.dateParser.get(), (AdObjectModelAssembler) this.adObjectModelAssembler.get(), (FeedCache) this.feedCache.get(), (ContentCardSource) this.contentCardSource.get(), (ButtonModelAssembler) this.buttonModelAssembler.get(), (ContentCardButtonStyleUseCase) this.contentCardButtonStyleUseCase.get(), (ShowcaseUseCase) this.showcaseUseCase.get(), (DateDisplayFactory) this.dateDisplayFactory.get(), (BookmarkAssembler) this.bookmarkAssembler.get(), (AudioMapper) this.audioMapper.get(), (GameListPostModelsAssembler) this.gameListPostModelsAssembler.get(), (StyleMapper) this.styleMapper.get(), (TordenoContextProvider) this.tordenoContextProvider.get());
    }
}
