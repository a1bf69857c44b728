/*
 * Dagger-style member injection for CardContainerFragment: each static method writes one
 * dependency straight into a fragment field, and because the fragment sits in another package,
 * those fields must be public. The setters are independent and can run in any order. None checks
 * its argument, so a null is stored as is, and a second call replaces the first value.
 */
package tordeno.di;

import dagger.android.DispatchingAndroidInjector;

import app.card.horizontal.NavigationEdgeEffect;
import app.card.horizontal.NavigationHeaderFactory;
import app.card.horizontal.PostListAdapter;
import app.postitem.PostItemFactory;
import app.postsync.PostSyncCoordinator;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.card.CardContainerFragment;

import rx.bridge.SubscribeBridge;

public abstract class CardContainerFragmentInjector {
    public static void injectPresenter(CardContainerFragment cardContainerFragment, PostListAdapter postListAdapter) {
        cardContainerFragment.cardHorizontalAdapter = postListAdapter;
    }

    public static void injectNavigator(CardContainerFragment cardContainerFragment, NavigationHeaderFactory navigationHeaderFactory) {
        cardContainerFragment.cardHorizontalControllerFactory = navigationHeaderFactory;
    }

    public static void injectContextProvider(CardContainerFragment cardContainerFragment, TordenoContextProvider tordenoContextProvider) {
        cardContainerFragment.contextProvider = tordenoContextProvider;
    }

    public static void injectAndroidInjector(CardContainerFragment cardContainerFragment, DispatchingAndroidInjector dispatchingAndroidInjector) {
        cardContainerFragment.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectEventBus(CardContainerFragment cardContainerFragment, SubscribeBridge subscribeBridge) {
        cardContainerFragment.viewModelFactory = subscribeBridge;
    }

    public static void injectViewCallback(CardContainerFragment cardContainerFragment, NavigationEdgeEffect.NavigationEdgeEffectFactory navigationEdgeEffectFactory) {
        cardContainerFragment.edgeEffectFactory = navigationEdgeEffectFactory;
    }

    public static void injectAnalytics(CardContainerFragment cardContainerFragment, AppEventBus appEventBus) {
        cardContainerFragment.navigationDirector = appEventBus;
    }

    public static void injectRepository(CardContainerFragment cardContainerFragment, PostItemFactory postItemFactory) {
        cardContainerFragment.postItemModelAssemblerDelegate = postItemFactory;
    }

    public static void injectVideoHelper(CardContainerFragment cardContainerFragment, PostSyncCoordinator postSyncCoordinator) {
        cardContainerFragment.postRepository = postSyncCoordinator;
    }
}
