/*
 * Turns a layout resource id and an inflated root view into the typed binding object for one of
 * thirteen card-detail, photo, video and caption layouts. A static table maps each id from
 * LayoutIds to a local index from 1 to 13. The single-view getDataBinder looks up that index,
 * requires the view to carry a tag, and builds the binding only when the tag equals the string
 * expected for that layout. Ids outside the table give null, and collectDependencies returns two
 * further mapper instances alongside this one.
 */
package jalvero.starship.core.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import bindings.CardDetailAuthorBinding;
import bindings.CardDetailButtonBinding;
import bindings.CardDetailCollapsibleBinding;
import bindings.CardDetailContentCardBinding;
import bindings.CardDetailGalleryItemBinding;
import bindings.CardDetailGalleryLayoutBinding;
import bindings.CardDetailPhotoLayoutOverBinding;
import bindings.CardDetailPhotoLayoutUnderBinding;
import bindings.CardDetailVideoBinding;
import bindings.CardDetailWebBinding;
import bindings.IncludeCaptionCollapsedBinding;
import bindings.PhotoFullscreenFragmentBinding;
import bindings.VideoThumbnailOverlayBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not mine"; each index must stay distinct and match a case in the
   * switch below.
   */
  private static final int LAYOUT_CARDDETAILAUTHOR = 1;

  private static final int LAYOUT_CARDDETAILBUTTON = 2;

  private static final int LAYOUT_CARDDETAILCOLLAPSIBLE = 3;

  private static final int LAYOUT_CARDDETAILCONTENTCARD = 4;

  private static final int LAYOUT_CARDDETAILGALLERYITEM = 5;

  private static final int LAYOUT_CARDDETAILGALLERYLAYOUT = 6;

  private static final int LAYOUT_CARDDETAILPHOTOLAYOUTOVER = 7;

  private static final int LAYOUT_CARDDETAILPHOTOLAYOUTUNDER = 8;

  private static final int LAYOUT_CARDDETAILVIDEO = 9;

  private static final int LAYOUT_CARDDETAILWEB = 10;

  private static final int LAYOUT_INCLUDECAPTIONCOLLAPSED = 11;

  private static final int LAYOUT_PHOTOFULLSCREENFRAGMENT = 12;

  private static final int LAYOUT_VIDEOTHUMBNAILOVERLAY = 13;

  // Maps layout resource ids to the local indices used by getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    // Each layout id is put once; putting the same id twice would leave only the last index, so
    // one of the two bindings could never be built.
    layoutIds.put(LayoutIds.CARD_DETAIL_AUTHOR, LAYOUT_CARDDETAILAUTHOR);
    layoutIds.put(LayoutIds.CARD_DETAIL_BUTTON, LAYOUT_CARDDETAILBUTTON);
    layoutIds.put(LayoutIds.CARD_DETAIL_COLLAPSIBLE, LAYOUT_CARDDETAILCOLLAPSIBLE);
    layoutIds.put(LayoutIds.CARD_DETAIL_CONTENT_CARD, LAYOUT_CARDDETAILCONTENTCARD);
    layoutIds.put(LayoutIds.CARD_DETAIL_GALLERY_ITEM, LAYOUT_CARDDETAILGALLERYITEM);
    layoutIds.put(LayoutIds.CARD_DETAIL_GALLERY_LAYOUT, LAYOUT_CARDDETAILGALLERYLAYOUT);
    layoutIds.put(LayoutIds.CARD_DETAIL_PHOTO_LAYOUTOVER, LAYOUT_CARDDETAILPHOTOLAYOUTOVER);
    layoutIds.put(LayoutIds.CARD_DETAIL_PHOTO_LAYOUTUNDER, LAYOUT_CARDDETAILPHOTOLAYOUTUNDER);
    layoutIds.put(LayoutIds.CARD_DETAIL_VIDEO, LAYOUT_CARDDETAILVIDEO);
    layoutIds.put(LayoutIds.CARD_DETAIL_WEB, LAYOUT_CARDDETAILWEB);
    layoutIds.put(LayoutIds.INCLUDE_CAPTION_COLLAPSED, LAYOUT_INCLUDECAPTIONCOLLAPSED);
    layoutIds.put(LayoutIds.PHOTO_FULLSCREEN_FRAGMENT, LAYOUT_PHOTOFULLSCREENFRAGMENT);
    layoutIds.put(LayoutIds.VIDEO_THUMBNAILOVERLAY, LAYOUT_VIDEOTHUMBNAILOVERLAY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below; each call creates fresh instances rather than
    // sharing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, LayoutIds.CARD_DETAIL_VIDEO yields 9 and reaches the video case, while an id
    // absent from the table yields 0 and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and the tag is what tells this method which variant of
      // the layout was inflated.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so this fails loudly instead of
      // returning null, which would look like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARDDETAILAUTHOR: {
          // equals is called on the literal, so a tag that is not a String, or any other string,
          // simply fails the match and reaches the exception below instead of throwing a
          // ClassCastException.
          if ("layout/card_detail_author_0".equals(tag)) {
            return new CardDetailAuthorBinding(bindingComponent, view);
          }
          // The received tag is put into the message so the mismatch between the inflated view and
          // the expected layout can be seen directly.
          throw new IllegalArgumentException("The tag for card_detail_author is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILBUTTON: {
          if ("layout/card_detail_button_0".equals(tag)) {
            return new CardDetailButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILCOLLAPSIBLE: {
          if ("layout/card_detail_collapsible_0".equals(tag)) {
            return new CardDetailCollapsibleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_collapsible is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILCONTENTCARD: {
          if ("layout/card_detail_content_card_0".equals(tag)) {
            return new CardDetailContentCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_content_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILGALLERYITEM: {
          if ("layout/card_detail_gallery_item_0".equals(tag)) {
            return new CardDetailGalleryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_gallery_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILGALLERYLAYOUT: {
          if ("layout/card_detail_gallery_layout_0".equals(tag)) {
            return new CardDetailGalleryLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_gallery_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILPHOTOLAYOUTOVER: {
          if ("layout/card_detail_photo_layoutover_0".equals(tag)) {
            return new CardDetailPhotoLayoutOverBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_photo_layoutover is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILPHOTOLAYOUTUNDER: {
          if ("layout/card_detail_photo_layoutunder_0".equals(tag)) {
            return new CardDetailPhotoLayoutUnderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_photo_layoutunder is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILVIDEO: {
          if ("layout/card_detail_video_0".equals(tag)) {
            return new CardDetailVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILWEB: {
          if ("layout/card_detail_web_0".equals(tag)) {
            return new CardDetailWebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail_web is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECAPTIONCOLLAPSED: {
          if ("layout/include_caption_collapsed_0".equals(tag)) {
            return new IncludeCaptionCollapsedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_caption_collapsed is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOFULLSCREENFRAGMENT: {
          if ("layout/photo_fullscreen_fragment_0".equals(tag)) {
            return new PhotoFullscreenFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_fullscreen_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOTHUMBNAILOVERLAY: {
          if ("layout/video_thumbnailoverlay_0".equals(tag)) {
            return new VideoThumbnailOverlayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_thumbnailoverlay is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutIds, because every index from 1 to 13 has a case that
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table and 0-means-unknown rule as the single-view overload apply here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check passes, or for an unknown id, this overload returns null for every
    // layout in this table, so none of them is built from an array of root views here.
    return null;
  }
}
