/*
 * Turns inflated card-screen layouts into their typed binding objects. A static table maps each
 * known layout resource id to a small code from 1 to 11. getDataBinder looks the code up, checks
 * the root view's tag against the one expected name for that layout, and builds the matching
 * binding class. collectDependencies lists the mappers of other modules whose layouts this table
 * does not cover.
 */
package jalvero.tordeno.card;

import cardres.LayoutIds;

import cardbinding.CardContainerFragmentBinding;
import cardbinding.CardDetailBinding;
import cardbinding.CardDetailFooterBinding;
import cardbinding.CardDetailHeaderBinding;
import cardbinding.CardDetailSignaturePhotoLayoutBinding;
import cardbinding.CardDetailSignatureVideoBinding;
import cardbinding.CardDetailTimeBinding;
import cardbinding.CardDetailUserActionBinding;
import cardbinding.CardDetailVideoLegacyBinding;
import cardbinding.IncludeSignatureTextBinding;
import cardbinding.MultipleCardFragmentBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal codes used by the switch below
  private static final SparseIntArray layoutCodes = new SparseIntArray(11);

  static {
    // Codes start at 1 because SparseIntArray.get returns 0 for an absent key. The lookups below
    // treat 0 as "not a layout from this module".
    layoutCodes.put(LayoutIds.CARD_CONTAINER_FRAGMENT, 1);

    layoutCodes.put(LayoutIds.CARD_DETAIL, 2);

    layoutCodes.put(LayoutIds.CARD_DETAIL_FOOTER, 3);

    layoutCodes.put(LayoutIds.CARD_DETAIL_HEADER, 4);

    layoutCodes.put(LayoutIds.CARD_DETAIL_SIGNATURE_PHOTO_LAYOUT, 5);

    layoutCodes.put(LayoutIds.CARD_DETAIL_SIGNATURE_VIDEO, 6);

    layoutCodes.put(LayoutIds.CARD_DETAIL_TIME, 7);

    layoutCodes.put(LayoutIds.CARD_DETAIL_USER_ACTION, 8);

    layoutCodes.put(LayoutIds.CARD_DETAIL_VIDEO_LEGACY, 9);

    layoutCodes.put(LayoutIds.INCLUDE_SIGNATURE_TEXT, 10);

    layoutCodes.put(LayoutIds.MULTIPLE_CARD_FRAGMENT, 11);
  }

  /**
   * Builds a fresh list of four mapper instances on every call, with no caching. The data binding
   * library consults these for layout ids that this class answers with null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jalvero.tordeno.media.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.ui.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: layoutId CARD_DETAIL gives code 2. If the tag is "layout/card_detail_0", a
   * CardDetailBinding is returned; any other tag throws IllegalArgumentException. An unmapped id
   * gives code 0 and skips everything, returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, so a missing tag is an error here but never for
      // unmapped ids.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with a "_0" suffix. Renaming a
      // layout therefore needs the table entry, the case, the tag string and the message changed
      // together.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/card_container_fragment_0".equals(tag)) {
            return new CardContainerFragmentBinding(component, view);
          }
          // The tag is non-null at this point but did not match. Its value is put in the message
          // to show which layout was really inflated.
          throw new IllegalArgumentException("The tag for card_container_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/card_detail_0".equals(tag)) {
            return new CardDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/card_detail_footer_0".equals(tag)) {
            return new CardDetailFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_footer is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/card_detail_header_0".equals(tag)) {
            return new CardDetailHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_header is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/card_detail_signature_photo_layout_0".equals(tag)) {
            return new CardDetailSignaturePhotoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_signature_photo_layout is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/card_detail_signature_video_0".equals(tag)) {
            return new CardDetailSignatureVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_signature_video is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/card_detail_time_0".equals(tag)) {
            return new CardDetailTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_time is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/card_detail_user_action_0".equals(tag)) {
            return new CardDetailUserActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_user_action is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/card_detail_video_legacy_0".equals(tag)) {
            return new CardDetailVideoLegacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_video_legacy is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/include_signature_text_0".equals(tag)) {
            return new IncludeSignatureTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_signature_text is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/multiple_card_fragment_0".equals(tag)) {
            return new MultipleCardFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for multiple_card_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutCodes, because every case either returns or throws,
    // and codes 1 to 11 each have a case.
    return null;
  }

  /**
   * Covers layouts whose root is several views. A null or empty array returns null before any
   * lookup, so views[0] below always exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for both mapped and unmapped ids once the tag check passes, so this overload returns
    // null for every layout. A missing tag on a mapped layout still throws first.
    return null;
  }
}
