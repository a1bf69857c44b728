/*
 * Binds the views of the home_overlay layout. inflate builds the layout's view tree and passes its
 * root to bind, which looks up twenty-five TextViews by their resource IDs and returns a
 * HomeOverlayBinding holding the root LinearLayout and each TextView as a final field. Callers
 * reach the views through these fields instead of repeated findViewById calls, and getRoot hands
 * back the root so it can be shown or added to a container. bind must find every ID or it throws
 * before any binding exists, so a binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.brideria.android.lapressemobile.R;

/**
 * View binding of home_overlay.xml, in the form the build tools generate it.
 */
public final class HomeOverlayBinding implements ViewBinding {
  /**
   * The inflated layout's root, kept as its concrete LinearLayout so getRoot can return it without
   * a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields below are set once by the constructor and are final; each refers to a view
   * inside rootView's tree.
   */
  @NonNull
  public final TextView userEmailView;

  @NonNull
  public final TextView isOnlineView;

  @NonNull
  public final TextView appVersionView;

  @NonNull
  public final TextView appTypeView;

  @NonNull
  public final TextView buildNumberView;

  @NonNull
  public final TextView advertisingIdView;

  @NonNull
  public final TextView feedTypeView;

  @NonNull
  public final TextView feedFilterView;

  @NonNull
  public final TextView feedDisplayingMessageView;

  @NonNull
  public final TextView cardIdView;

  @NonNull
  public final TextView blockNameView;

  @NonNull
  public final TextView postItemPositionView;

  @NonNull
  public final TextView cardSeenPercentView;

  @NonNull
  public final TextView cardHasBeenEngagedView;

  @NonNull
  public final TextView cardIsEngagedView;

  /**
   * Five numbered pairs follow, each a View TextView and a Data TextView, matched in bind to IDs
   * with the same number.
   */
  @NonNull
  public final TextView snowplowEvent1View;

  @NonNull
  public final TextView snowplowEvent1Data;

  @NonNull
  public final TextView snowplowEvent2View;

  @NonNull
  public final TextView snowplowEvent2Data;

  @NonNull
  public final TextView snowplowEvent3View;

  @NonNull
  public final TextView snowplowEvent3Data;

  @NonNull
  public final TextView snowplowEvent4View;

  @NonNull
  public final TextView snowplowEvent4Data;

  @NonNull
  public final TextView snowplowEvent5View;

  @NonNull
  public final TextView snowplowEvent5Data;

  /**
   * Private, so instances come only from bind. Every argument after the root is a TextView, so the
   * argument order in bind must match this list exactly: swapping two still compiles but binds a
   * view to the wrong field.
   */
  private HomeOverlayBinding(@NonNull LinearLayout rootView, @NonNull TextView userEmailView, @NonNull TextView isOnlineView, @NonNull TextView appVersionView, @NonNull TextView appTypeView, @NonNull TextView buildNumberView, @NonNull TextView advertisingIdView, @NonNull TextView feedTypeView, @NonNull TextView feedFilterView, @NonNull TextView feedDisplayingMessageView, @NonNull TextView cardIdView, @NonNull TextView blockNameView, @NonNull TextView postItemPositionView, @NonNull TextView cardSeenPercentView, @NonNull TextView cardHasBeenEngagedView, @NonNull TextView cardIsEngagedView, @NonNull TextView snowplowEvent1View, @NonNull TextView snowplowEvent1Data, @NonNull TextView snowplowEvent2View, @NonNull TextView snowplowEvent2Data, @NonNull TextView snowplowEvent3View, @NonNull TextView snowplowEvent3Data, @NonNull TextView snowplowEvent4View, @NonNull TextView snowplowEvent4Data, @NonNull TextView snowplowEvent5View, @NonNull TextView snowplowEvent5Data) {
    this.rootView = rootView;
    this.userEmailView = userEmailView;
    this.isOnlineView = isOnlineView;
    this.appVersionView = appVersionView;
    this.appTypeView = appTypeView;
    this.buildNumberView = buildNumberView;
    this.advertisingIdView = advertisingIdView;
    this.feedTypeView = feedTypeView;
    this.feedFilterView = feedFilterView;
    this.feedDisplayingMessageView = feedDisplayingMessageView;
    this.cardIdView = cardIdView;
    this.blockNameView = blockNameView;
    this.postItemPositionView = postItemPositionView;
    this.cardSeenPercentView = cardSeenPercentView;
    this.cardHasBeenEngagedView = cardHasBeenEngagedView;
    this.cardIsEngagedView = cardIsEngagedView;
    this.snowplowEvent1View = snowplowEvent1View;
    this.snowplowEvent1Data = snowplowEvent1Data;
    this.snowplowEvent2View = snowplowEvent2View;
    this.snowplowEvent2Data = snowplowEvent2Data;
    this.snowplowEvent3View = snowplowEvent3View;
    this.snowplowEvent3Data = snowplowEvent3Data;
    this.snowplowEvent4View = snowplowEvent4View;
    this.snowplowEvent4Data = snowplowEvent4Data;
    this.snowplowEvent5View = snowplowEvent5View;
    this.snowplowEvent5Data = snowplowEvent5Data;
  }

  /**
   * A covariant override of ViewBinding.getRoot that returns the root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout params
    // and the returned view is the layout's own root, not parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_overlay, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeOverlayBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when a lookup fails and breaks out of the block, id still
    // names the view that was missing.
    int id;
    // Labelled block: each break skips the return at its end and falls through to the error path
    // below, which runs only when a view is missing.
    missingId: {
      id = R.id.overlay_user_email_view;
      // findChildViewById returns null when no view with this ID is found under rootView; a view
      // of another class with the same ID fails the assignment's cast with a ClassCastException
      // instead.
      TextView userEmailView = ViewBindings.findChildViewById(rootView, id);
      if (userEmailView == null) {
        break missingId;
      }

      id = R.id.overlay_is_online_view;
      TextView isOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (isOnlineView == null) {
        break missingId;
      }

      id = R.id.overlay_app_version_view;
      TextView appVersionView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionView == null) {
        break missingId;
      }

      id = R.id.overlay_app_type_view;
      TextView appTypeView = ViewBindings.findChildViewById(rootView, id);
      if (appTypeView == null) {
        break missingId;
      }

      id = R.id.overlay_build_number_view;
      TextView buildNumberView = ViewBindings.findChildViewById(rootView, id);
      if (buildNumberView == null) {
        break missingId;
      }

      id = R.id.overlay_advertising_id_view;
      TextView advertisingIdView = ViewBindings.findChildViewById(rootView, id);
      if (advertisingIdView == null) {
        break missingId;
      }

      id = R.id.overlay_feed_type_view;
      TextView feedTypeView = ViewBindings.findChildViewById(rootView, id);
      if (feedTypeView == null) {
        break missingId;
      }

      id = R.id.overlay_feed_filter_view;
      TextView feedFilterView = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterView == null) {
        break missingId;
      }

      id = R.id.overlay_feed_displaying_message_view;
      TextView feedDisplayingMessageView = ViewBindings.findChildViewById(rootView, id);
      if (feedDisplayingMessageView == null) {
        break missingId;
      }

      // Example: if the layout lacks overlay_card_id_view, the nine lookups above succeed, id is
      // left holding R.id.overlay_card_id_view, and the break leads to "Missing required view with
      // ID: " followed by that ID's full resource name.
      id = R.id.overlay_card_id_view;
      TextView cardIdView = ViewBindings.findChildViewById(rootView, id);
      if (cardIdView == null) {
        break missingId;
      }

      id = R.id.overlay_block_name_view;
      TextView blockNameView = ViewBindings.findChildViewById(rootView, id);
      if (blockNameView == null) {
        break missingId;
      }

      id = R.id.overlay_post_item_position_view;
      TextView postItemPositionView = ViewBindings.findChildViewById(rootView, id);
      if (postItemPositionView == null) {
        break missingId;
      }

      id = R.id.overlay_card_seen_percent_view;
      TextView cardSeenPercentView = ViewBindings.findChildViewById(rootView, id);
      if (cardSeenPercentView == null) {
        break missingId;
      }

      id = R.id.overlay_card_has_been_engaged_view;
      TextView cardHasBeenEngagedView = ViewBindings.findChildViewById(rootView, id);
      if (cardHasBeenEngagedView == null) {
        break missingId;
      }

      id = R.id.overlay_card_is_engaged_view;
      TextView cardIsEngagedView = ViewBindings.findChildViewById(rootView, id);
      if (cardIsEngagedView == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_1_view;
      TextView snowplowEvent1View = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent1View == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_1_data;
      TextView snowplowEvent1Data = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent1Data == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_2_view;
      TextView snowplowEvent2View = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent2View == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_2_data;
      TextView snowplowEvent2Data = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent2Data == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_3_view;
      TextView snowplowEvent3View = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent3View == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_3_data;
      TextView snowplowEvent3Data = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent3Data == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_4_view;
      TextView snowplowEvent4View = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent4View == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_4_data;
      TextView snowplowEvent4Data = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent4Data == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_5_view;
      TextView snowplowEvent5View = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent5View == null) {
        break missingId;
      }

      id = R.id.overlay_snowplow_event_5_data;
      TextView snowplowEvent5Data = ViewBindings.findChildViewById(rootView, id);
      if (snowplowEvent5Data == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, for instance a root inflated from another layout.
      return new HomeOverlayBinding((LinearLayout) rootView, userEmailView, isOnlineView, appVersionView, appTypeView, buildNumberView, advertisingIdView, feedTypeView, feedFilterView, feedDisplayingMessageView, cardIdView, blockNameView, postItemPositionView, cardSeenPercentView, cardHasBeenEngagedView, cardIsEngagedView, snowplowEvent1View, snowplowEvent1Data, snowplowEvent2View, snowplowEvent2Data, snowplowEvent3View, snowplowEvent3Data, snowplowEvent4View, snowplowEvent4Data, snowplowEvent5View, snowplowEvent5Data);
    }
    // This String may share the label's name because Java keeps labels and variables apart.
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch errors from bind
    // must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
