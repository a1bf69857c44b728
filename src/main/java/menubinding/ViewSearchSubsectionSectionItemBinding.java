/*
 * Holds the views of one section row in the subsection search list: a tint view, a title and a
 * checkbox inside a LinearLayout. inflate builds the row and hands its root to bind, which takes
 * the root as the row container and looks up the other three children by id. The first child not
 * found stops the lookup and produces an error naming its id.
 */
package menubinding;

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

import sectionmenu.R;

/**
 * View binding of view_search_subsection_section_item.xml, in the form the build tools generate it.
 */
public final class ViewSearchSubsectionSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, so both fields refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final View tintView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox checkBox;

  private ViewSearchSubsectionSectionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowContainer,
      @NonNull View tintView, @NonNull TextView titleText, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.tintView = tintView;
    this.titleText = titleText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSubsectionSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the row's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_subsection_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSubsectionSectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The row container is the root itself, taken by cast rather than looked up, so it can never
      // be the missing view; a root that is not a LinearLayout makes the cast throw.
      LinearLayout rowContainer = (LinearLayout) rootView;

      // Lookups run tint_view, then title_text, then check_box, and each sets id first, so the
      // first one absent is the id named in the error.
      id = R.id.tint_view;
      View tintView = ViewBindings.findChildViewById(rootView, id);
      if (tintView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new ViewSearchSubsectionSectionItemBinding((LinearLayout) rootView, rowContainer, tintView, titleText,
          checkBox);
    }
    // The message carries the full resource name, for example ending in id/title_text when the
    // title is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
