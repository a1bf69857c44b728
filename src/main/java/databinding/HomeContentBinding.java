/*
 * Binds home_content, the home screen's coordinator layout. Its parts are the app bar (as a nested
 * HomeAppBarBinding), the navigation host, three compose views, the bottom navigation, and the
 * frame containers for the content, standalone stories, cards, vertical video, fullscreen photos
 * and a switch area. bind looks up the twelve children in a fixed order inside a labelled block.
 * The first one absent breaks out of the block, and the code after it throws a
 * NullPointerException naming the id still held in id. So once a binding exists, every field is
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of home_content.xml, in the form the build tools generate it.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final HomeAppBarBinding appBar;

  @NonNull
  public final FrameLayout homeContentContainer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ComposeView homeComposeView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ComposeView navigationComposeView;

  @NonNull
  public final FrameLayout homeStandaloneStoryContainer;

  @NonNull
  public final FrameLayout homeCardContainer;

  @NonNull
  public final FrameLayout verticalVideoContainer;

  @NonNull
  public final FrameLayout homePhotofullscreenContainer;

  @NonNull
  public final ComposeView loadingComposeView;

  @NonNull
  public final FrameLayout switchContainer;

  /**
   * Private, so bindings are made only through bind, which has already checked every argument.
   */
  private HomeContentBinding(@NonNull CoordinatorLayout rootView, @NonNull HomeAppBarBinding appBar, @NonNull FrameLayout homeContentContainer, @NonNull FragmentContainerView navHostFragment, @NonNull ComposeView homeComposeView, @NonNull BottomNavigationView bottomNavigation, @NonNull ComposeView navigationComposeView, @NonNull FrameLayout homeStandaloneStoryContainer, @NonNull FrameLayout homeCardContainer, @NonNull FrameLayout verticalVideoContainer, @NonNull FrameLayout homePhotofullscreenContainer, @NonNull ComposeView loadingComposeView, @NonNull FrameLayout switchContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.homeContentContainer = homeContentContainer;
    this.navHostFragment = navHostFragment;
    this.homeComposeView = homeComposeView;
    this.bottomNavigation = bottomNavigation;
    this.navigationComposeView = navigationComposeView;
    this.homeStandaloneStoryContainer = homeStandaloneStoryContainer;
    this.homeCardContainer = homeCardContainer;
    this.verticalVideoContainer = verticalVideoContainer;
    this.homePhotofullscreenContainer = homePhotofullscreenContainer;
    this.loadingComposeView = loadingComposeView;
    this.switchContainer = switchContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false and attaching is done below, so the returned root is always
    // the layout's own root. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // id holds the last id tried. It keeps its value when the block is left by break, and the
    // throw below reads it.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views below the root, not the root itself.
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The app bar's own binding is built from the view found here, and HomeAppBarBinding.bind
      // casts it to AppBarLayout.
      HomeAppBarBinding appBar = HomeAppBarBinding.bind(appBarView);

      id = R.id.home_content_container;
      FrameLayout homeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeContentContainer == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.home_compose_view;
      ComposeView homeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (homeComposeView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.navigation_compose_view;
      ComposeView navigationComposeView = ViewBindings.findChildViewById(rootView, id);
      if (navigationComposeView == null) {
        break missingId;
      }

      id = R.id.home_standalone_story_container;
      FrameLayout homeStandaloneStoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeStandaloneStoryContainer == null) {
        break missingId;
      }

      id = R.id.home_card_container;
      FrameLayout homeCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeCardContainer == null) {
        break missingId;
      }

      id = R.id.vertical_video_container;
      FrameLayout verticalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (verticalVideoContainer == null) {
        break missingId;
      }

      id = R.id.home_photofullscreen_container;
      FrameLayout homePhotofullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePhotofullscreenContainer == null) {
        break missingId;
      }

      id = R.id.loading_compose_view;
      ComposeView loadingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (loadingComposeView == null) {
        break missingId;
      }

      id = R.id.switch_container;
      FrameLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast assumes home_content's top element
      // is a CoordinatorLayout.
      return new HomeContentBinding((CoordinatorLayout) rootView, appBar, homeContentContainer, navHostFragment, homeComposeView, bottomNavigation, navigationComposeView, homeStandaloneStoryContainer, homeCardContainer, verticalVideoContainer, homePhotofullscreenContainer, loadingComposeView, switchContainer);
    }
    // For example, if navigation_compose_view is missing, the lookups up to bottom_navigation
    // succeed, id holds R.id.navigation_compose_view, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
