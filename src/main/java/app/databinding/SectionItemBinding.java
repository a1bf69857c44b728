/*
 * Holds typed references to the views of the section_item layout. The inflate methods build the
 * layout and bind finds its children by id, throwing at once if one is missing. The root
 * LinearLayout is exposed twice, through getRoot and as sectionContainer.
 */
package app.databinding;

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

import app.R;

/**
 * View binding of section_item.xml, in the form the build tools generate it.
 */
public final class SectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, under the layout's container name.
   */
  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final View sectionColor;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final CheckBox favoriteToggle;

  /**
   * Private, so an instance comes only from bind, after all three child views are found.
   */
  private SectionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionContainer, @NonNull View sectionColor, @NonNull TextView sectionTitle, @NonNull CheckBox favoriteToggle) {
    this.rootView = rootView;
    this.sectionContainer = sectionContainer;
    this.sectionColor = sectionColor;
    this.sectionTitle = sectionTitle;
    this.favoriteToggle = favoriteToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the root by hand; with attachToParent true, parent must
    // not be null or addView fails.
    View root = inflater.inflate(R.layout.section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out with id still set to the view it was looking for; reaching
    // the return means all three views were found.
    missingId: {
      // The root needs no lookup; a root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      LinearLayout sectionContainer = (LinearLayout) rootView;

      id = R.id.section_color;
      View sectionColor = ViewBindings.findChildViewById(rootView, id);
      if (sectionColor == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.favorite_toggle;
      CheckBox favoriteToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggle == null) {
        break missingId;
      }

      return new SectionItemBinding((LinearLayout) rootView, sectionContainer, sectionColor, sectionTitle, favoriteToggle);
    }
    // id names the first view not found; for example, if section_color is present but
    // section_title is not, the message names section_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
