/*
 * Holds the views of the subsection search entry: a clear button and a text field under a
 * FrameLayout. inflate builds the layout and hands its root to bind, which looks up both children
 * in turn and throws, naming the first id not found, if either is absent; SubsectionSearchBinding
 * binds this same way for its nested entry.
 */
package menubinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sectionmenu.R;

/**
 * View binding of view_subsection_search_entry.xml, in the form the build tools generate it.
 */
public final class SubsectionSearchEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText sectionMenuSearchEntry;

  private SubsectionSearchEntryBinding(@NonNull FrameLayout rootView, @NonNull Button clearButton,
      @NonNull EditText sectionMenuSearchEntry) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.sectionMenuSearchEntry = sectionMenuSearchEntry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubsectionSearchEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach false, the inflater returns the entry's own root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_subsection_search_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsectionSearchEntryBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      // clear_button is checked first, so if both views are missing the error names clear_button.
      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.section_menu_search_entry;
      EditText sectionMenuSearchEntry = ViewBindings.findChildViewById(rootView, id);
      if (sectionMenuSearchEntry == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new SubsectionSearchEntryBinding((FrameLayout) rootView, clearButton, sectionMenuSearchEntry);
    }
    // For example, if only the text field is missing, the message ends in
    // id/section_menu_search_entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
