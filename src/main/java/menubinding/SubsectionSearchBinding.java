/*
 * Holds the views of the subsection search screen: a nested search-entry binding and a search
 * button under a ConstraintLayout. inflate builds the layout and passes its root to bind, which
 * resolves every child or throws, naming the first view it could not find.
 */
package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sectionmenu.R;

/**
 * View binding of activity_subsection_search.xml, in the form the build tools generate it.
 */
public final class SubsectionSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding, so its clear button and text entry are reached as searchEntry.clearButton and
   * searchEntry.sectionMenuSearchEntry.
   */
  @NonNull
  public final SubsectionSearchEntryBinding searchEntry;

  @NonNull
  public final Button searchButton;

  private SubsectionSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsectionSearchEntryBinding searchEntry, @NonNull Button searchButton) {
    this.rootView = rootView;
    this.searchEntry = searchEntry;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsectionSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false, the inflater returns the layout's root, which bind needs; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subsection_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsectionSearchBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a failed one the break leaves it holding the id of
    // the missing view.
    int id;
    missingId: {
      id = R.id.search_entry;
      View searchEntry = ViewBindings.findChildViewById(rootView, id);
      if (searchEntry == null) {
        break missingId;
      }
      // Binding the nested entry can throw on its own, with that layout's missing id, before
      // search_button is ever checked.
      SubsectionSearchEntryBinding binding_searchEntry = SubsectionSearchEntryBinding.bind(searchEntry);

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      return new SubsectionSearchBinding((ConstraintLayout) rootView, binding_searchEntry, searchButton);
    }
    // getResourceName gives the id's full name, so when only the button is missing the message
    // ends in id/search_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
