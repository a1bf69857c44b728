/*
 * Smallest of these bindings. inflate creates the image-only layout, and bind finds its single
 * required child, an ImageView, and wraps it together with the root. contentLayout and rootView
 * are the same ContainerConstraintLayout. A missing image view makes bind throw
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jalvero.starship.core.ui.widget.ContainerConstraintLayout;
import remoteimage.Ids;
import remoteimage.ResourceLayouts;

public final class ImageOnlyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ContainerConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ContainerConstraintLayout contentLayout;

  private ImageOnlyBinding(@NonNull ContainerConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ContainerConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ContainerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.imageOnly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another layout type.
      ContainerConstraintLayout rootView1 = (ContainerConstraintLayout) rootView;

      return new ImageOnlyBinding((ContainerConstraintLayout) rootView, imageView, rootView1);
    }
    // Only the image view lookup can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
