/*
 * Binds the loading screen. inflate builds it from its layout resource and can add it to a parent,
 * and bind gathers a Lottie animation, an icon, title and subtitle texts and a bottom Space under
 * the ConstraintLayout root, which doubles as contentLayout. Lookups run in a fixed order, and the
 * first that comes back null ends binding with an exception naming its id, so a returned binding
 * has all six public fields set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import feed.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Space bottomSpace;

  private LoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView icon, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Space bottomSpace) {
    this.rootView = rootView;
    this.animation = animation;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomSpace = bottomSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation only; attaching is done by addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // Not a lookup: the root is reused, so this step never breaks out of the block.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.loading_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // bottom_space must be a Space here; a view of another type with this id fails the implicit
      // cast with ClassCastException.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new LoadingBinding((ConstraintLayout) rootView, animation, contentLayout, icon,
          titleText, subtitleText, bottomSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
