/*
 * Member injection for MultipleCardFragment, working like CardContainerFragmentInjector but with
 * no setters for a SubscribeBridge or a PostSyncCoordinator. Each static method assigns one
 * argument directly to a public field of the fragment, which lives in another package. Calls are
 * independent and unchecked, and each overwrites any earlier value.
 */
package tordeno.di;

import dagger.android.DispatchingAndroidInjector;

import app.card.horizontal.NavigationEdgeEffect;
import app.card.horizontal.NavigationHeaderFactory;
import app.card.horizontal.PostListAdapter;
import app.postitem.PostItemFactory;

import jalvero.tordeno.base.AppEventBus;
import jalvero.tordeno.base.context.TordenoContextProvider;
import jalvero.tordeno.card.MultipleCardFragment;

public abstract class MultipleCardFragmentInjector {
    public static void injectPresenter(MultipleCardFragment multipleCardFragment, PostListAdapter postListAdapter) {
        multipleCardFragment.cardHorizontalAdapter = postListAdapter;
    }

    public static void injectNavigator(MultipleCardFragment multipleCardFragment, NavigationHeaderFactory navigationHeaderFactory) {
        multipleCardFragment.cardHorizontalControllerFactory = navigationHeaderFactory;
    }

    public static void injectContextProvider(MultipleCardFragment multipleCardFragment, TordenoContextProvider tordenoContextProvider) {
        multipleCardFragment.contextProvider = tordenoContextProvider;
    }

    public static void injectAndroidInjector(MultipleCardFragment multipleCardFragment, DispatchingAndroidInjector dispatchingAndroidInjector) {
        multipleCardFragment.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }

    public static void injectViewCallback(MultipleCardFragment multipleCardFragment, NavigationEdgeEffect.NavigationEdgeEffectFactory navigationEdgeEffectFactory) {
        multipleCardFragment.edgeEffectFactory = navigationEdgeEffectFactory;
    }

    public static void injectAnalytics(MultipleCardFragment multipleCardFragment, AppEventBus appEventBus) {
        multipleCardFragment.navigationDirector = appEventBus;
    }

    public static void injectRepository(MultipleCardFragment multipleCardFragment, PostItemFactory postItemFactory) {
        multipleCardFragment.postItemModelAssemblerDelegate = postItemFactory;
    }
}
