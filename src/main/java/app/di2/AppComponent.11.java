/*
 * Wires dependency providers for app screens, home-screen widgets and the menu feed.
 * ComponentBuilder takes a required AppModule, creates every other module itself and passes them
 * all to AppComponentImpl. Each nested injector keeps only that AppComponentImpl (the menu feed
 * injector also keeps a HomeActivityComponent) and fills a target's members when inject(Object) is
 * called with an object of its one target type. The menu feed subcomponent builds its whole
 * provider graph in its constructor, in two passes that must run in order, and reads from those
 * providers on each injection.
 */
package app.di2;

import app.brivelin.BriveLinModule;
import brivelin.BriveLinNetworkModule;
import brivelin.BriveLinTwoPanelActivitySubcomponent;
import adglifui.BriveLinViewModel;
import adglifui.BriveLinViewModelFactory;
import adminlog.AdminLogViewerFragmentMembersInjector;
import app.admin.log.LogViewModel;
import adplaceholder.AdPlaceholderViewModel;
import adplaceholder.AdPlaceholderViewModelFactory;
import adrefresh.AdRefreshViewModel;
import adrefresh.AdRefreshViewModelFactory;
import ads.AdKeywordsFactory;
import ads.AdViewModel;
import ads.AdViewModelFactory;
import adslots.AdSlotViewModel;
import adslots.AdSlotViewModelFactory;
import adviewmodel.AdViewModelProviderFactory;
import analytics.AnalyticsModule;
import android.content.Context;
import animation.ItemAnimatorFactory;
import animation.MenuItemAnimator;
import app.audio2.AudioCacheModule;
import audioplayer.AudioStateFactory;
import app.banner.di.BannerRepositoryModule;
import bindings.AdminLogViewerFragmentSubcomponent;
import app.di3.AdsModule;
import app.di3.AndroidVersionProvider;
import app.di3.AppModule;
import bindings.AppWidgetConfigActivitySubcomponent;
import bindings.AppWidgetServiceDarkSubcomponent;
import bindings.AppWidgetServiceSubcomponent;
import bindings.AppWidgetSubcomponent;
import bindings.DeviceInfoFactory;
import bindings.MenuFeedFragmentComponent;
import app.bookmark2.BookmarkModule;
import module.button.factory.ButtonModelFactory;
import cellmapping.ImageUrlBuilderFactory;
import cellmapping.ItemMapperFactory;
import cellmapping.WebCellConfigFactory;
import cellmapping.WebCellRendererFactory;
import cellmapping.WebCellStateFactory;
import cells.AdCellViewModel;
import cells.AdCellViewModelFactory;
import cells.ArticleCellViewModel;
import cells.ArticleCellViewModelFactory;
import cells.AudioCellViewModel;
import cells.AudioCellViewModelFactory;
import cells.CellStyleFactory;
import cells.CompactArticleCellViewModel;
import cells.CompactArticleCellViewModelFactory;
import cells.DeepLinkCellViewModel;
import cells.DeepLinkCellViewModelFactory;
import cells.FooterCellViewModel;
import cells.FooterCellViewModelFactory;
import cells.HeaderCellViewModel;
import cells.HeaderCellViewModelFactory;
import cells.PodcastCellViewModel;
import cells.PodcastCellViewModelFactory;
import cells.SectionCellViewModel;
import cells.SectionCellViewModelFactory;
import cells.SeparatorCellViewModel;
import cells.SeparatorCellViewModelFactory;
import cells.ShareCellViewModel;
import cells.ShareCellViewModelFactory;
import cells.WebCellViewModel;
import cells.WebCellViewModelFactory;
import app.di4.NavigationModule;
import app.di4.PostStatusModule;
import common.ViewModelProviderFactory;
import config.ConfigModule;
import core.CoreModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.deeplink3.DeepLinkActivityMembersInjector;
import dispatch.DispatcherFactory;
import app.feed.di.FeedModule;
import feedviewmodel.MenuFeedViewModelFactory;
import formatting.DurationFormatterFactory;
import host.HostController;
import host.HostNavigator;
import inlineads.InlineAdViewModel;
import inlineads.InlineAdViewModelFactory;
import injection.InjectingActivityMembersInjector;
import menu.MenuViewModel;
import menu.MenuViewModelFactory;
import menubase.BaseMenuFeedFragmentMembersInjector;
import menufeed.MenuFeedModule;
import menufeed.ProvideAdapterFactory;
import menufeed.ProvideFeedIdFactory;
import menufeed.ProvideFeedLoaderFactory;
import menufeed.ProvideFeedRequestFactory;
import menufeed.ProvideNavigatorFactory;
import menufeed.ProvideScrollStateFactory;
import menuheader.MenuHeaderViewModel;
import menuheader.MenuHeaderViewModelFactory;
import menunavigation.MenuNavigator;
import menusection.MenuSectionMapperFactory;
import menuui.MenuFeedAdapter;
import menuui.MenuFeedFragmentMembersInjector;
import menuui.MenuItemDecorator;
import menuui.MenuItemDecoratorFactory;
import navigationcell.NavigationCellViewModel;
import navigationcell.NavigationCellViewModelFactory;
import app.feed.di2.NewsFeedModule;
import jalvero.tordeno.app.admin.log.AdminLogViewerFragment;
import jalvero.tordeno.app.home.deeplink.DeepLinkActivity;
import jalvero.tordeno.app.widget.AppWidget;
import jalvero.tordeno.app.widget.AppWidgetConfigActivity;
import jalvero.tordeno.app.widget.AppWidgetService;
import jalvero.tordeno.app.widget.AppWidgetServiceDark;
import jalvero.tordeno.base.AppSettings;
import jalvero.tordeno.base.service.ContentService;
import jalvero.tordeno.feed.list.articles.web.WebContentFactory;
import jalvero.tordeno.menu.feed.ui.MenuFeedFragment;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivity;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelActivityMembersInjector;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModel;
import jalvero.starship.core.brivelin.ui.twopanel.BriveLinTwoPanelViewModelFactory;
import app.feed.di3.PagedFeedModule;
import promo.PromoCellViewModel;
import promo.PromoCellViewModelFactory;
import app.search.di.SearchFeedCacheModule;
import brileno.BrileNo;
import sectionfeed.SectionFeedRepositoryFactory;
import sharing.ShareIntentBuilderFactory;
import app.injection.RensaRixModule;
import app.garvonia.di.GarvoniaStatusModule;
import util.DateFormatterFactory;
import webtools.WebSettingsFactory;
import widget.AppWidgetConfigActivityInjection;
import widget.AppWidgetDataSource;
import widget.AppWidgetInjection;
import widget.AppWidgetServiceDarkInjection;
import widget.AppWidgetServiceInjection;

/**
 * Serves only as a container for the nested builder and injector classes; it declares no fields or
 * methods of its own.
 */
public abstract class AppComponent {

	/**
	 * Builder for AppComponent2. The caller must supply the AppModule through setModule before
	 * build, while build creates every other module with its no-argument constructor.
	 */
	private static final class ComponentBuilder implements AppComponent2.Builder {

		/**
		 * Stays null until setModule is called, and build refuses to run while it is null.
		 */
		private AppModule module;

		@Override
		public ComponentBuilder setModule(AppModule module) {
			// checkNotNull throws NullPointerException at once on a null module, so the failure
			// points at the caller rather than showing up later inside build; returning this
			// allows chained calls.
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		@Override
		public AppComponent2 build() {
			// Throws IllegalStateException when setModule was never called, so a component can't
			// be built without an AppModule.
			Preconditions.checkBuilderRequirement(module, AppModule.class);
			// Every call creates a new AppComponentImpl with fresh instances of the other modules;
			// only the AppModule object is shared between components built from the same builder.
			return new AppComponentImpl(module, new AndroidVersionProvider(), new NewsFeedModule(), new PagedFeedModule(), new CoreModule(), new PostStatusModule(), new NavigationModule(), new SearchFeedCacheModule(), new AnalyticsModule(), new RensaRixModule(), new BrileNo(), new AdsModule(), new ButtonModelFactory(), new ConfigModule(), new AudioCacheModule(), new FeedModule(), new BriveLinModule(), new BriveLinNetworkModule(), new BookmarkModule(), new BannerRepositoryModule(), new GarvoniaStatusModule());
		}
	}

	/**
	 * Injects BriveLinTwoPanelActivity with the app-wide Android injector and a view model built
	 * just for it.
	 */
	private static final class BriveLinTwoPanelInjector implements BriveLinTwoPanelActivitySubcomponent {
		private final AppComponent.BriveLinTwoPanelInjector self = this;
		private final AppComponent.AppComponentImpl component;

		/**
		 * The activity argument is not stored; the instance to fill arrives later through inject.
		 */
		BriveLinTwoPanelInjector(AppComponent.AppComponentImpl component, BriveLinTwoPanelActivity activity) {
			this.component = component;
		}

		private BriveLinTwoPanelActivity injectBriveLinTwoPanelActivity(BriveLinTwoPanelActivity instance) {
			// The Android injector comes from the shared component, while the view model is built
			// anew by the method below.
			InjectingActivityMembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
			BriveLinTwoPanelActivityMembersInjector.injectViewModel(instance, briveLinTwoPanelViewModel());
			return instance;
		}

		/**
		 * Builds a fresh view model on every call from the component's session and tracker, so
		 * each injected activity gets its own view model over the component's session and tracker.
		 */
		BriveLinTwoPanelViewModel briveLinTwoPanelViewModel() {
			return new BriveLinTwoPanelViewModel(component.briveLinSession(), component.briveLinTracker());
		}

		public void injectInstance(BriveLinTwoPanelActivity activity) {
			injectBriveLinTwoPanelActivity(activity);
		}

		/**
		 * The cast throws ClassCastException for anything other than an BriveLinTwoPanelActivity;
		 * the same rule holds for every inject(Object) in this class.
		 */
		@Override
		public void inject(Object instance) {
			injectInstance((BriveLinTwoPanelActivity) instance);
		}
	}

	private static final class AppWidgetConfigInjector implements AppWidgetConfigActivitySubcomponent {
		private final AppComponent.AppWidgetConfigInjector self = this;
		private final AppComponent.AppComponentImpl component;

		/**
		 * Keeps only the component; the activity passed here is not kept.
		 */
		AppWidgetConfigInjector(AppComponent.AppComponentImpl component, AppWidgetConfigActivity activity) {
			this.component = component;
		}

		private AppWidgetConfigActivity injectAppWidgetConfigActivity(AppWidgetConfigActivity instance) {
			// Reads the content service from the component's provider on each injection; the same
			// provider also serves AppWidget and several menu feed factories.
			AppWidgetConfigActivityInjection.injectContentService(instance, (ContentService) component.contentServiceProvider.get());
			return instance;
		}

		public void injectInstance(AppWidgetConfigActivity activity) {
			injectAppWidgetConfigActivity(activity);
		}

		@Override
		public void inject(Object instance) {
			injectInstance((AppWidgetConfigActivity) instance);
		}
	}

	private static final class AppWidgetInjector implements AppWidgetSubcomponent {
		private final AppComponent.AppWidgetInjector self = this;
		private final AppComponent.AppComponentImpl component;

		AppWidgetInjector(AppComponent.AppComponentImpl component, AppWidget widget) {
			this.component = component;
		}

		private AppWidget injectAppWidget(AppWidget instance) {
			// Same content service source as AppWidgetConfigInjector, so the widget and its config
			// activity are filled from one provider.
			AppWidgetInjection.injectContentService(instance, (ContentService) component.contentServiceProvider.get());
			return instance;
		}

		public void injectInstance(AppWidget widget) {
			injectAppWidget(widget);
		}

		@Override
		public void inject(Object instance) {
			injectInstance((AppWidget) instance);
		}
	}

	private static final class AppWidgetServiceDarkMembersInjector implements AppWidgetServiceDarkSubcomponent {
		private final AppComponent.AppWidgetServiceDarkMembersInjector self = this;
		private final AppComponent.AppComponentImpl component;

		AppWidgetServiceDarkMembersInjector(AppComponent.AppComponentImpl component, AppWidgetServiceDark appWidgetServiceDark) {
			this.component = component;
		}

		private AppWidgetServiceDark injectAppWidgetServiceDark(AppWidgetServiceDark instance) {
			// Uses the same appWidgetDataSourceProvider as AppWidgetServiceInjector, so the light
			// and dark services differ here only in their target type.
			AppWidgetServiceDarkInjection.injectDataSource(instance, (AppWidgetDataSource) component.appWidgetDataSourceProvider.get());
			return instance;
		}

		public void injectInstance(AppWidgetServiceDark widgetService) {
			injectAppWidgetServiceDark(widgetService);
		}

		@Override
		public void inject(Object instance) {
			injectInstance((AppWidgetServiceDark) instance);
		}
	}

	private static final class AppWidgetServiceInjector implements AppWidgetServiceSubcomponent {
		private final AppComponent.AppWidgetServiceInjector self = this;
		private final AppComponent.AppComponentImpl component;

		AppWidgetServiceInjector(AppComponent.AppComponentImpl component, AppWidgetService appWidgetService) {
			this.component = component;
		}

		private AppWidgetService injectAppWidgetService(AppWidgetService instance) {
			// Reads the data source from the component on each injection, exactly as the dark
			// variant does.
			AppWidgetServiceInjection.injectDataSource(instance, (AppWidgetDataSource) component.appWidgetDataSourceProvider.get());
			return instance;
		}

		public void injectInstance(AppWidgetService widgetService) {
			injectAppWidgetService(widgetService);
		}

		@Override
		public void inject(Object instance) {
			injectInstance((AppWidgetService) instance);
		}
	}

	private static final class DeepLinkInjector implements DeepLinkComponent {
		private final AppComponent.DeepLinkInjector self = this;
		private final AppComponent.AppComponentImpl component;

		DeepLinkInjector(AppComponent.AppComponentImpl component, DeepLinkActivity deeplinkActivity) {
			this.component = component;
		}

		private DeepLinkActivity injectDeepLinkActivity(DeepLinkActivity instance) {
			// Only the Android injector is set; DeepLinkActivity receives no other members from
			// this injector.
			DeepLinkActivityMembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
			return instance;
		}

		public void injectInstance(DeepLinkActivity activity) {
			injectDeepLinkActivity(activity);
		}

		@Override
		public void inject(Object instance) {
			injectInstance((DeepLinkActivity) instance);
		}
	}

	private static final class AdminLogViewerFragmentInjector implements AdminLogViewerFragmentSubcomponent {
		private final AppComponent.AdminLogViewerFragmentInjector self = this;
		private final AppComponent.AppComponentImpl component;

		AdminLogViewerFragmentInjector(AppComponent.AppComponentImpl component, AdminLogViewerFragment adminLogViewerFragment) {
			this.component = component;
		}

		private AdminLogViewerFragment injectAdminLogViewerFragment(AdminLogViewerFragment instance) {
			// Builds a new LogViewModel with no arguments on every injection, so nothing is taken
			// from the component and each injected fragment gets its own view model.
			AdminLogViewerFragmentMembersInjector.injectLogViewModel(instance, new LogViewModel());
			return instance;
		}

		public void injectInstance(AdminLogViewerFragment fragment) {
			injectAdminLogViewerFragment(fragment);
		}

		@Override
		public void inject(Object instance) {
			injectInstance((AdminLogViewerFragment) instance);
		}
	}

	/**
	 * Injector for one MenuFeedFragment that combines app-wide providers from component with
	 * activity-level ones from menuFeedFragmentInjector, building its whole provider graph once in
	 * the constructor.
	 */
	private static final class MenuFeedFragmentSubcomponent implements MenuFeedFragmentComponent {
		private final AppComponent.MenuFeedFragmentSubcomponent self = this;
		private final AppComponent.AppComponentImpl component;
		/**
		 * Supplies activity-level providers such as activityProvider, hostNavigatorProvider,
		 * adContainerProvider and sectionRepositoryProvider, plus the imageLoader() method.
		 */
		private final AppComponent.HomeActivityComponent menuFeedFragmentInjector;
		/**
		 * These provider fields are untyped and package-visible; each one is assigned exactly
		 * once, during construction, by initialize or initialize2.
		 */
		Provider menuViewModelProvider;
		Provider fragmentProvider;
		Provider feedIdProvider;
		Provider feedLoaderProvider;
		Provider itemMapperProvider;
		Provider cellStyleProvider;
		Provider articleCellViewModelProvider;
		Provider compactArticleCellViewModelProvider;
		Provider sectionFeedRepositoryProvider;
		Provider sectionCellViewModelProvider;
		Provider menuHeaderViewModelProvider;
		Provider shareCellViewModelProvider;
		Provider navigationCellViewModelProvider;
		Provider webCellStateProvider;
		Provider webCellRendererProvider;
		Provider webContentProvider;
		Provider webCellViewModelProvider;
		Provider podcastCellViewModelProvider;
		Provider separatorCellViewModelProvider;
		Provider imageUrlBuilderProvider;
		Provider durationFormatterProvider;
		Provider audioStateProvider;
		Provider audioCellViewModelProvider;
		Provider adCellViewModelProvider;
		Provider adViewModelProvider;
		Provider inlineAdViewModelProvider;
		Provider adSlotViewModelProvider;
		Provider adPlaceholderViewModelProvider;
		Provider deepLinkCellViewModelProvider;
		Provider adRefreshViewModelProvider;
		Provider feedViewModelMapProvider;
		Provider viewModelProviderFactoryProvider;
		Provider feedRequestProvider;
		Provider menuSectionMapperProvider;
		Provider briveLinViewModelProvider;
		Provider briveLinTwoPanelViewModelProvider;
		Provider adViewModelMapProvider;

		Provider adViewModelProviderFactoryProvider;

		Provider scrollStateProvider;


		Provider menuFeedViewModelProvider;

		Provider menuItemDecoratorProvider;

		Provider menuFeedAdapterProvider;


		Provider itemAnimatorProvider;
		Provider menuNavigatorProvider;

		/**
		 * The fragment given here is captured by fragmentProvider and feeds the adapter and
		 * navigator, so this subcomponent is tied to that one fragment. initialize must run before
		 * initialize2 because the second pass hands providers set by the first, such as
		 * cellStyleProvider and adViewModelProvider, to new factories; in reverse order those
		 * arguments would still be null.
		 */
		MenuFeedFragmentSubcomponent(AppComponent.AppComponentImpl component, AppComponent.HomeActivityComponent menuFeedFragmentInjector, MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			this.component = component;
			this.menuFeedFragmentInjector = menuFeedFragmentInjector;
			initialize(menuFeedModule, menuFeedFragment);
			initialize2(menuFeedModule, menuFeedFragment);
		}

		private void initialize(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			// DoubleCheck makes the menu view model a single instance for this subcomponent, so
			// the fragment's field and the MenuViewModel entry in the feed map share it.
			this.menuViewModelProvider = DoubleCheck.provider(MenuViewModelFactory.create(component.menuRepositoryProvider, component.appSettingsProvider, component.userAccountProvider));
			// Wraps the constructor's fragment so that factories can take it as a provider; get
			// returns that same object every time.
			this.fragmentProvider = InstanceFactory.create(menuFeedFragment);
			this.feedIdProvider = DoubleCheck.provider(ProvideFeedIdFactory.create(menuFeedModule));
			DispatcherFactory dispatcherFactory = DispatcherFactory.create();
			// Takes feedIdProvider, so the feed id must be assigned first; both are cached for the
			// life of this subcomponent.
			this.feedLoaderProvider = DoubleCheck.provider(ProvideFeedLoaderFactory.create(menuFeedModule, dispatcherFactory, component.feedRepositoryProvider, component.resourcesProvider, component.analyticsTrackerProvider, feedIdProvider));
			// Not wrapped in DoubleCheck, so this subcomponent adds no caching; the article,
			// compact article and ad cell factories all receive this same provider.
			this.itemMapperProvider = ItemMapperFactory.create(component.clockProvider, component.imageUrlConfigProvider, component.imageSizeProvider, DateFormatterFactory.create());
			this.cellStyleProvider = CellStyleFactory.create(component.fontScaleProvider, component.themeProvider, component.contentServiceProvider);
			DeviceInfoFactory deviceInfoFactory = DeviceInfoFactory.create();
			this.articleCellViewModelProvider = ArticleCellViewModelFactory.create(deviceInfoFactory, itemMapperProvider, component.appSettingsProvider, component.textFormatterProvider, component.clockProvider, component.resourcesProvider, cellStyleProvider);
			DeviceInfoFactory deviceInfoFactory2 = DeviceInfoFactory.create();
			this.compactArticleCellViewModelProvider = CompactArticleCellViewModelFactory.create(deviceInfoFactory2, itemMapperProvider, component.appSettingsProvider, component.textFormatterProvider, component.clockProvider, component.resourcesProvider, cellStyleProvider);
			// Section data comes from the activity-level component, not from the app component.
			Provider sectionRepositoryProvider = menuFeedFragmentInjector.sectionRepositoryProvider;
			// Cached, so the section cell view models and the menu feed view model share one
			// section feed repository within this subcomponent.
			this.sectionFeedRepositoryProvider = DoubleCheck.provider(SectionFeedRepositoryFactory.create(sectionRepositoryProvider, component.feedRepositoryProvider, component.contentServiceProvider, component.networkStateProvider, menuFeedFragmentInjector.activityProvider));
			this.sectionCellViewModelProvider = SectionCellViewModelFactory.create(component.feedRepositoryProvider, component.appSettingsProvider, sectionFeedRepositoryProvider, component.bookmarkRepositoryProvider);
			// The lambda defers the call to imageLoader() until get is called, instead of making
			// it at wiring time.
			Provider imageLoaderProvider = () -> menuFeedFragmentInjector.imageLoader();
			this.menuHeaderViewModelProvider = MenuHeaderViewModelFactory.create(component.contextProvider, imageLoaderProvider, menuFeedFragmentInjector.hostNavigatorProvider);
			this.shareCellViewModelProvider = ShareCellViewModelFactory.create(menuFeedFragmentInjector.activityProvider, menuFeedFragmentInjector.shareHandlerProvider, ShareIntentBuilderFactory.create());
			this.navigationCellViewModelProvider = NavigationCellViewModelFactory.create(menuFeedFragmentInjector.navigatorProvider, component.appSettingsProvider);
			// Chain of web cell parts: the config feeds the cell state, the state feeds the
			// renderer, and the renderer plus web content feed the web cell view model below.
			this.webCellStateProvider = WebCellStateFactory.create(WebCellConfigFactory.create());
			this.webCellRendererProvider = WebCellRendererFactory.create(webCellStateProvider);
			this.webContentProvider = WebContentFactory.create(menuFeedFragmentInjector.activityProvider, menuFeedFragmentInjector.webContentLoaderProvider);
			this.webCellViewModelProvider = WebCellViewModelFactory.create(DeviceInfoFactory.create(), menuFeedFragmentInjector.activityProvider, webCellRendererProvider, component.resourcesProvider, component.appSettingsProvider, WebSettingsFactory.create(), webContentProvider);
			this.podcastCellViewModelProvider = PodcastCellViewModelFactory.create(component.appSettingsProvider, component.resourcesProvider);
			this.separatorCellViewModelProvider = SeparatorCellViewModelFactory.create(component.appSettingsProvider);
			this.imageUrlBuilderProvider = ImageUrlBuilderFactory.create(component.imageUrlConfigProvider);
			this.durationFormatterProvider = DurationFormatterFactory.create(component.appSettingsProvider);
			AudioStateFactory audioStateFactory = AudioStateFactory.create(menuFeedFragmentInjector.audioControllerProvider);
			// The same factory object serves both as audioStateProvider and as the argument to the
			// audio cell factory.
			this.audioStateProvider = audioStateFactory;
			this.audioCellViewModelProvider = AudioCellViewModelFactory.create(imageUrlBuilderProvider, durationFormatterProvider, audioStateFactory, component.resourcesProvider, component.audioPlayerProvider, component.appSettingsProvider);
			DeviceInfoFactory deviceInfoFactory3 = DeviceInfoFactory.create();
			this.adCellViewModelProvider = AdCellViewModelFactory.create(deviceInfoFactory3, itemMapperProvider, cellStyleProvider, component.appSettingsProvider, component.textFormatterProvider, component.contextProvider, AdKeywordsFactory.create(), component.adRequestBuilderProvider, menuFeedFragmentInjector.adContainerProvider, component.adConfigProvider, component.consentManagerProvider, component.adTrackerProvider);
			// Must be assigned here because initialize2 passes it to InlineAdViewModelFactory and
			// adds it to the ad map.
			this.adViewModelProvider = AdViewModelFactory.create(component.contextProvider, AdKeywordsFactory.create(), component.adRequestBuilderProvider, menuFeedFragmentInjector.adContainerProvider, component.adConfigProvider, component.consentManagerProvider, component.adTrackerProvider);
		}

		private void initialize2(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			// Depends on cellStyleProvider and adViewModelProvider, both set by initialize.
			this.inlineAdViewModelProvider = InlineAdViewModelFactory.create(component.inlineAdLoaderProvider, component.adSizeResolverProvider, component.adUnitRepositoryProvider, component.adTargetingProvider, cellStyleProvider, component.adLayoutProvider, adViewModelProvider);
			this.adSlotViewModelProvider = AdSlotViewModelFactory.create(component.adEventBusProvider, component.adImpressionTrackerProvider, component.adLayoutProvider, component.appSettingsProvider);
			this.adPlaceholderViewModelProvider = AdPlaceholderViewModelFactory.create(component.adLayoutProvider);
			this.deepLinkCellViewModelProvider = DeepLinkCellViewModelFactory.create(component.deepLinkHandlerProvider, component.contentServiceProvider, menuFeedFragmentInjector.activityProvider);
			this.adRefreshViewModelProvider = AdRefreshViewModelFactory.create(component.appSettingsProvider, component.adUnitRepositoryProvider, component.adTargetingProvider, component.adLayoutProvider);
			// The map captures the provider field values as they are at this moment, so every cell
			// view model provider it names must already be assigned above.
			this.feedViewModelMapProvider = feedViewModelMap(menuFeedModule, menuFeedFragment);
			// One view model factory per subcomponent, backed by the feed map.
			this.viewModelProviderFactoryProvider = DoubleCheck.provider(ViewModelProviderFactory.create(feedViewModelMapProvider));
			// Reuses the cached feed id, so the feed loader and the feed request see the same id.
			this.feedRequestProvider = DoubleCheck.provider(ProvideFeedRequestFactory.create(menuFeedModule, feedIdProvider));
			this.menuSectionMapperProvider = DoubleCheck.provider(MenuSectionMapperFactory.create(component.appSettingsProvider));
			this.briveLinViewModelProvider = BriveLinViewModelFactory.create(component.briveLinRepositoryProvider, component.briveLinSessionProvider, component.briveLinTrackerProvider, component.briveLinConfigProvider);
			this.briveLinTwoPanelViewModelProvider = BriveLinTwoPanelViewModelFactory.create(component.briveLinSessionProvider, component.briveLinTrackerProvider);
			// Needs the two BriveLin providers assigned on the lines just above it.
			this.adViewModelMapProvider = adViewModelMap(menuFeedModule, menuFeedFragment);
			// Cached like the feed view model factory but backed by the smaller ad map; it must
			// follow adViewModelMapProvider.
			this.adViewModelProviderFactoryProvider = DoubleCheck.provider(AdViewModelProviderFactory.create(adViewModelMapProvider));
			this.scrollStateProvider = DoubleCheck.provider(ProvideScrollStateFactory.create(menuFeedModule));
			// Must come after the view model factory, feed request, section mapper, ad view model
			// factory and scroll state assignments, since it takes each of them as an argument.
			this.menuFeedViewModelProvider = DoubleCheck.provider(MenuFeedViewModelFactory.create(feedLoaderProvider, viewModelProviderFactoryProvider, component.appSettingsProvider, component.scrollTrackerProvider, component.resourcesProvider, component.menuRepositoryProvider, feedRequestProvider, menuSectionMapperProvider, component.deepLinkHandlerProvider, component.feedRepositoryProvider, adViewModelProviderFactoryProvider, scrollStateProvider, sectionFeedRepositoryProvider, component.bookmarkRepositoryProvider));
			this.menuItemDecoratorProvider = DoubleCheck.provider(MenuItemDecoratorFactory.create());
			Provider provider = fragmentProvider;
			Provider provider2 = menuItemDecoratorProvider;
			// The adapter receives both the construction-time fragment and the cached menu feed
			// view model, along with the same decorator that the fragment itself is given.
			this.menuFeedAdapterProvider = DoubleCheck.provider(ProvideAdapterFactory.create(menuFeedModule, provider, menuFeedViewModelProvider, component.appSettingsProvider, provider2, component.resourcesProvider, component.menuRepositoryProvider, component.analyticsTrackerProvider, component.coroutineScopeProvider));
			// Shares feedViewModelMapProvider with the view model factory, so the animator and the
			// factory see the same set of view model types.
			this.itemAnimatorProvider = DoubleCheck.provider(ItemAnimatorFactory.create(feedViewModelMapProvider));
			// Gets a fresh DispatcherFactory rather than the one created in initialize; it is also
			// bound to the construction-time fragment through fragmentProvider.
			this.menuNavigatorProvider = DoubleCheck.provider(ProvideNavigatorFactory.create(menuFeedModule, DispatcherFactory.create(), menuFeedFragmentInjector.hostNavigatorProvider, component.resourcesProvider, component.appSettingsProvider, fragmentProvider));
		}

		private MenuFeedFragment injectMenuFeedFragment(MenuFeedFragment instance) {
			// Cached providers supply the menu view model, adapter, animator, decorator and
			// navigator, so injecting again through this subcomponent yields the same instances.
			MenuFeedFragmentMembersInjector.injectMenuViewModel(instance, (MenuViewModel) menuViewModelProvider.get());
			// Not taken from menuHeaderViewModelProvider; menuHeaderViewModel() constructs a new
			// instance on every call.
			MenuFeedFragmentMembersInjector.injectMenuHeaderViewModel(instance, menuHeaderViewModel());
			MenuFeedFragmentMembersInjector.injectAdapter(instance, (MenuFeedAdapter) menuFeedAdapterProvider.get());
			MenuFeedFragmentMembersInjector.injectItemAnimator(instance, (MenuItemAnimator) itemAnimatorProvider.get());
			MenuFeedFragmentMembersInjector.injectItemDecorator(instance, (MenuItemDecorator) menuItemDecoratorProvider.get());
			MenuFeedFragmentMembersInjector.injectAppSettings(instance, (AppSettings) component.appSettingsProvider.get());
			MenuFeedFragmentMembersInjector.injectHostNavigator(instance, (HostNavigator) menuFeedFragmentInjector.hostNavigatorProvider.get());
			MenuFeedFragmentMembersInjector.injectHostController(instance, (HostController) menuFeedFragmentInjector.hostControllerProvider.get());
			// The navigator is set through the base class's members injector, as the last step.
			BaseMenuFeedFragmentMembersInjector.injectMenuNavigator(instance, (MenuNavigator) menuNavigatorProvider.get());

			return instance;
		}

		/**
		 * Reads the context, image loader and host navigator at call time and passes them straight
		 * to the constructor.
		 */
		MenuHeaderViewModel menuHeaderViewModel() {
			return new MenuHeaderViewModel((Context) component.contextProvider.get(), menuFeedFragmentInjector.imageLoader(), (HostNavigator) menuFeedFragmentInjector.hostNavigatorProvider.get());
		}

		@Override
		public void inject(Object instance) {
			injectInstance((MenuFeedFragment) instance);
		}

		public void injectInstance(MenuFeedFragment menuFeedFragment) {
			injectMenuFeedFragment(menuFeedFragment);
		}

		dagger.internal.MapProviderFactory feedViewModelMap(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			// Twenty entries, matching the builder size of 20. The header, footer and promo
			// entries use factories with no dependencies created right here, and the MenuViewModel
			// entry is the cached menuViewModelProvider, so it hands out the fragment's own menu
			// view model.
			return dagger.internal.MapProviderFactory.builder(20).put(HeaderCellViewModel.class, HeaderCellViewModelFactory.create()).put(FooterCellViewModel.class, FooterCellViewModelFactory.create()).put(ArticleCellViewModel.class, articleCellViewModelProvider).put(CompactArticleCellViewModel.class, compactArticleCellViewModelProvider).put(SectionCellViewModel.class, sectionCellViewModelProvider).put(PromoCellViewModel.class, PromoCellViewModelFactory.create()).put(MenuHeaderViewModel.class, menuHeaderViewModelProvider).put(ShareCellViewModel.class, shareCellViewModelProvider).put(NavigationCellViewModel.class, navigationCellViewModelProvider).put(WebCellViewModel.class, webCellViewModelProvider).put(PodcastCellViewModel.class, podcastCellViewModelProvider).put(SeparatorCellViewModel.class, separatorCellViewModelProvider).put(AudioCellViewModel.class, audioCellViewModelProvider).put(AdCellViewModel.class, adCellViewModelProvider).put(InlineAdViewModel.class, inlineAdViewModelProvider).put(AdSlotViewModel.class, adSlotViewModelProvider).put(AdPlaceholderViewModel.class, adPlaceholderViewModelProvider).put(DeepLinkCellViewModel.class, deepLinkCellViewModelProvider).put(AdRefreshViewModel.class, adRefreshViewModelProvider).put(MenuViewModel.class, menuViewModelProvider).build();
		}

		dagger.internal.MapProviderFactory adViewModelMap(MenuFeedModule menuFeedModule, MenuFeedFragment menuFeedFragment) {
			// Six entries, matching builder(6). The AdCell, InlineAd and AdPlaceholder entries
			// reuse the same providers as the feed map, and the two BriveLin entries are unwrapped
			// factories.
			return dagger.internal.MapProviderFactory.builder(6).put(AdCellViewModel.class, adCellViewModelProvider).put(AdViewModel.class, adViewModelProvider).put(BriveLinViewModel.class, briveLinViewModelProvider).put(BriveLinTwoPanelViewModel.class, briveLinTwoPanelViewModelProvider).put(InlineAdViewModel.class, inlineAdViewModelProvider).put(AdPlaceholderViewModel.class, adPlaceholderViewModelProvider).build();
		}
	}

}
