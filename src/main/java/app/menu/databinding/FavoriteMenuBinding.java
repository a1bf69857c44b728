/*
 * Wraps an inflated favorite_menu layout so its root bar, colour indicator, section name and
 * favourite checkbox are reachable as fields. Both inflate overloads build the view tree and pass
 * it to bind, which looks up each required child by id. If any child is absent, bind throws with
 * that id's resource name.
 */
package app.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import menu.R;

/**
 * View binding of favorite_menu.xml, in the form the build tools generate it.
 */
public final class FavoriteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionBar;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final CheckBox favoriteToggle;

  private FavoriteMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionBar, @NonNull View colorIndicator, @NonNull TextView sectionName, @NonNull CheckBox favoriteToggle) {
    this.rootView = rootView;
    this.sectionBar = sectionBar;
    this.colorIndicator = colorIndicator;
    this.sectionName = sectionName;
    this.favoriteToggle = favoriteToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater, because with attachment it would return the parent
    // instead of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.favorite_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null despite @Nullable, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found, and the error below reads that id.
    missingId: {
      // The root is cast directly, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup; sectionBar and getRoot share this same object.
      LinearLayout sectionBar = (LinearLayout) rootView;

      id = R.id.color_indicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.favorite_toggle;
      CheckBox favoriteToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggle == null) {
        break missingId;
      }

      return new FavoriteMenuBinding((LinearLayout) rootView, sectionBar, colorIndicator, sectionName, favoriteToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
