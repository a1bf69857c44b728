/*
 * Maps 24 feed layouts from FeedBindingIds to their binding classes, and maps root-view tag
 * strings back to those ids. A layout id goes through layoutIdsById to a local code from 1 to 24.
 * getDataBinder or getDataBinderForViews then switches on that code and requires the root view's
 * tag to equal the exact tag for that layout before it constructs the binding. getLayoutId runs
 * the other way, through the InnerLayoutIdLookup map. collectDependencies lists six other mappers,
 * the base package's among them, for layouts this class does not list.
 */
package jalvero.tordeno.feed;

import feedlayouts.FeedBindingIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import feedbindings.FeedBlockFooterBinding;
import feedbindings.FeedBlockHeaderBinding;
import feedbindings.FeedFragmentBinding;
import feedbindings.FeedItemAdBinding;
import feedbindings.FeedItemListFooterBinding;
import feedbindings.FeedItemListItemBinding;
import feedbindings.FeedItemPhotoBinding;
import feedbindings.FeedItemMelroTecBinding;
import feedbindings.FeedItemRichPhotoBinding;
import feedbindings.FeedItemRichVideoBinding;
import feedbindings.FeedItemSearchResultBinding;
import feedbindings.FeedItemSignaturePhotoBinding;
import feedbindings.FeedItemSignatureVideoBinding;
import feedbindings.FeedItemVideoBinding;
import feedbindings.FeedItemWebPostBinding;
import feedbindings.IncludeItemFooterBinding;
import feedbindings.IncludeItemSignatureFooterBinding;
import feedbindings.IncludeItemVideoIndicatorBinding;
import feedbindings.IncludeMessageContentBinding;
import feedbindings.IncludeMessageTitleBinding;
import feedbindings.IncludePostSignatureTextBinding;
import feedbindings.MessageFragmentBinding;
import feedbindings.PageIndicatorBinding;
import feedbindings.ToolbarFeedcontentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes run from 1 to 24 with no gaps, and each one has exactly one switch case in
   * getDataBinder. They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * marks an unknown layout.
   */
  private static final int LAYOUT_FEEDBLOCKFOOTER = 1;

  private static final int LAYOUT_FEEDBLOCKHEADER = 2;

  private static final int LAYOUT_FEEDFRAGMENT = 3;

  private static final int LAYOUT_FEEDITEMAD = 4;

  private static final int LAYOUT_FEEDITEMLISTFOOTER = 5;

  private static final int LAYOUT_FEEDITEMLISTITEM = 6;

  private static final int LAYOUT_FEEDITEMPHOTO = 7;

  /**
   * This code pairs FeedBindingIds.feedItemMelroTec with the tag
   * "layout/feed_item_promote_showcase_0" and with FeedItemMelroTecBinding. Those three names must
   * be changed together, because the tag map and the switch case each repeat one of them.
   */
  private static final int LAYOUT_FEEDITEMPROMOTESHOWCASE = 8;

  private static final int LAYOUT_FEEDITEMRICHPHOTO = 9;

  private static final int LAYOUT_FEEDITEMRICHVIDEO = 10;

  private static final int LAYOUT_FEEDITEMSEARCHRESULT = 11;

  private static final int LAYOUT_FEEDITEMSIGNATUREPHOTO = 12;

  private static final int LAYOUT_FEEDITEMSIGNATUREVIDEO = 13;

  private static final int LAYOUT_FEEDITEMVIDEO = 14;

  private static final int LAYOUT_FEEDITEMWEBPOST = 15;

  /**
   * Codes 16 and 17 are the two layouts whose bindings are constructed from an array of root
   * views. They are also the only codes getDataBinderForViews handles.
   */
  private static final int LAYOUT_INCLUDEITEMFOOTER = 16;

  private static final int LAYOUT_INCLUDEITEMSIGNATUREFOOTER = 17;

  private static final int LAYOUT_INCLUDEITEMVIDEOINDICATOR = 18;

  private static final int LAYOUT_INCLUDEMESSAGECONTENT = 19;

  private static final int LAYOUT_INCLUDEMESSAGETITLE = 20;

  private static final int LAYOUT_INCLUDEPOSTSIGNATURETEXT = 21;

  private static final int LAYOUT_MESSAGEFRAGMENT = 22;

  private static final int LAYOUT_PAGEINDICATOR = 23;

  private static final int LAYOUT_TOOLBARFEEDCONTENT = 24;

  /**
   * Sized for the 24 entries below. Adding a layout takes a new code constant, a put here, a case
   * in getDataBinder and a tag entry in InnerLayoutIdLookup; a missing put makes the layout read
   * as 0, and getDataBinder then returns null for it.
   */
  private static final SparseIntArray layoutIdsById = new SparseIntArray(24);

  static {
    layoutIdsById.put(FeedBindingIds.feedBlockFooter, LAYOUT_FEEDBLOCKFOOTER);
    layoutIdsById.put(FeedBindingIds.feedBlockHeader, LAYOUT_FEEDBLOCKHEADER);
    layoutIdsById.put(FeedBindingIds.feedFragment, LAYOUT_FEEDFRAGMENT);
    layoutIdsById.put(FeedBindingIds.feedItemAd, LAYOUT_FEEDITEMAD);
    layoutIdsById.put(FeedBindingIds.feedItemListFooter, LAYOUT_FEEDITEMLISTFOOTER);
    layoutIdsById.put(FeedBindingIds.feedItemListItem, LAYOUT_FEEDITEMLISTITEM);
    layoutIdsById.put(FeedBindingIds.feedItemPhoto, LAYOUT_FEEDITEMPHOTO);
    layoutIdsById.put(FeedBindingIds.feedItemMelroTec, LAYOUT_FEEDITEMPROMOTESHOWCASE);
    layoutIdsById.put(FeedBindingIds.feedItemRichPhoto, LAYOUT_FEEDITEMRICHPHOTO);
    layoutIdsById.put(FeedBindingIds.feedItemRichVideo, LAYOUT_FEEDITEMRICHVIDEO);
    layoutIdsById.put(FeedBindingIds.feedItemSearchResult, LAYOUT_FEEDITEMSEARCHRESULT);
    layoutIdsById.put(FeedBindingIds.feedItemSignaturePhoto, LAYOUT_FEEDITEMSIGNATUREPHOTO);
    layoutIdsById.put(FeedBindingIds.feedItemSignatureVideo, LAYOUT_FEEDITEMSIGNATUREVIDEO);
    layoutIdsById.put(FeedBindingIds.feedItemVideo, LAYOUT_FEEDITEMVIDEO);
    layoutIdsById.put(FeedBindingIds.feedItemWebPost, LAYOUT_FEEDITEMWEBPOST);
    layoutIdsById.put(FeedBindingIds.includeItemFooter, LAYOUT_INCLUDEITEMFOOTER);
    layoutIdsById.put(FeedBindingIds.includeItemSignatureFooter, LAYOUT_INCLUDEITEMSIGNATUREFOOTER);
    layoutIdsById.put(FeedBindingIds.includeItemVideoIndicator, LAYOUT_INCLUDEITEMVIDEOINDICATOR);
    layoutIdsById.put(FeedBindingIds.includeMessageContent, LAYOUT_INCLUDEMESSAGECONTENT);
    layoutIdsById.put(FeedBindingIds.includeMessageTitle, LAYOUT_INCLUDEMESSAGETITLE);
    layoutIdsById.put(FeedBindingIds.includePostSignatureText, LAYOUT_INCLUDEPOSTSIGNATURETEXT);
    layoutIdsById.put(FeedBindingIds.messageFragment, LAYOUT_MESSAGEFRAGMENT);
    layoutIdsById.put(FeedBindingIds.pageIndicator, LAYOUT_PAGEINDICATOR);
    layoutIdsById.put(FeedBindingIds.toolbarFeedcontent, LAYOUT_TOOLBARFEEDCONTENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added, and a new list is built on each call. The
    // list includes the base package mapper, whose three layouts this class does not map itself.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jalvero.tordeno.base.DataBinderMapperImpl());
    result.add(new jalvero.tordeno.media.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.login.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.ui.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layoutId reads as 0, so the method returns null without reading the view's tag.
    int id = layoutIdsById.get(layoutId);
    if(id > 0) {
      Object tag = view.getTag();
      // A listed layout whose root view has no tag fails here with a plain RuntimeException,
      // before the switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: layoutId FeedBindingIds.feedItemVideo gives code 14, so the LAYOUT_FEEDITEMVIDEO
      // case runs. A tag of "layout/feed_item_video_0" yields a FeedItemVideoBinding; any other
      // tag, for example another layout's tag, throws IllegalArgumentException with
      // "feed_item_video" and the received tag in the message.
      switch(id) {
        // Every case follows the same pattern: an exact, case-sensitive equals on the tag, the
        // binding on a match, and otherwise IllegalArgumentException. Because every branch returns
        // or throws, no case falls through into the next one.
        case LAYOUT_FEEDBLOCKFOOTER: {
          if("layout/feed_block_footer_0".equals(tag)) {
            return new FeedBlockFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_block_footer is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDBLOCKHEADER: {
          if("layout/feed_block_header_0".equals(tag)) {
            return new FeedBlockHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_block_header is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDFRAGMENT: {
          if("layout/feed_fragment_0".equals(tag)) {
            return new FeedFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMAD: {
          if("layout/feed_item_ad_0".equals(tag)) {
            return new FeedItemAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_ad is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMLISTFOOTER: {
          if("layout/feed_item_list_footer_0".equals(tag)) {
            return new FeedItemListFooterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_list_footer is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMLISTITEM: {
          if("layout/feed_item_list_item_0".equals(tag)) {
            return new FeedItemListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_list_item is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMPHOTO: {
          if("layout/feed_item_photo_0".equals(tag)) {
            return new FeedItemPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_photo is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMPROMOTESHOWCASE: {
          if("layout/feed_item_promote_showcase_0".equals(tag)) {
            return new FeedItemMelroTecBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_promote_showcase is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMRICHPHOTO: {
          if("layout/feed_item_rich_photo_0".equals(tag)) {
            return new FeedItemRichPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_rich_photo is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMRICHVIDEO: {
          if("layout/feed_item_rich_video_0".equals(tag)) {
            return new FeedItemRichVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_rich_video is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMSEARCHRESULT: {
          if("layout/feed_item_search_result_0".equals(tag)) {
            return new FeedItemSearchResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_search_result is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMSIGNATUREPHOTO: {
          if("layout/feed_item_signature_photo_0".equals(tag)) {
            return new FeedItemSignaturePhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_signature_photo is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMSIGNATUREVIDEO: {
          if("layout/feed_item_signature_video_0".equals(tag)) {
            return new FeedItemSignatureVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_signature_video is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMVIDEO: {
          if("layout/feed_item_video_0".equals(tag)) {
            return new FeedItemVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_video is invalid. Received: " + tag);
        }
        case LAYOUT_FEEDITEMWEBPOST: {
          if("layout/feed_item_web_post_0".equals(tag)) {
            return new FeedItemWebPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_item_web_post is invalid. Received: " + tag);
        }
        // These two bindings are constructed from a View array, so the single root view is wrapped
        // in a one-element array. getDataBinderForViews builds the same two classes from the
        // caller's full array.
        case LAYOUT_INCLUDEITEMFOOTER: {
          if("layout/include_item_footer_0".equals(tag)) {
            return new IncludeItemFooterBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_item_footer is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEITEMSIGNATUREFOOTER: {
          if("layout/include_item_signature_footer_0".equals(tag)) {
            return new IncludeItemSignatureFooterBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for include_item_signature_footer is invalid. Received: " + tag);
        }
        // From here on, each binding is again built from the single view, as in the cases above
        // the two footer layouts.
        case LAYOUT_INCLUDEITEMVIDEOINDICATOR: {
          if("layout/include_item_video_indicator_0".equals(tag)) {
            return new IncludeItemVideoIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_video_indicator is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEMESSAGECONTENT: {
          if("layout/include_message_content_0".equals(tag)) {
            return new IncludeMessageContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_message_content is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEMESSAGETITLE: {
          if("layout/include_message_title_0".equals(tag)) {
            return new IncludeMessageTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_message_title is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEPOSTSIGNATURETEXT: {
          if("layout/include_post_signature_text_0".equals(tag)) {
            return new IncludePostSignatureTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_post_signature_text is invalid. Received: " + tag);
        }
        case LAYOUT_MESSAGEFRAGMENT: {
          if("layout/message_fragment_0".equals(tag)) {
            return new MessageFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_PAGEINDICATOR: {
          if("layout/page_indicator_0".equals(tag)) {
            return new PageIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for page_indicator is invalid. Received: " + tag);
        }
        case LAYOUT_TOOLBARFEEDCONTENT: {
          if("layout/toolbar_feedcontent_0".equals(tag)) {
            return new ToolbarFeedcontentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_feedcontent is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the layout id is unlisted. Every code from 1 to 24 has a case, and
    // each case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component,
      View[] views, int layoutId) {
    // A null or empty array returns null. Only the tag of views[0] is checked, and the whole array
    // is then handed to the binding constructor.
    if (views != null &&  views.length > 0) {
      int localizedLayoutId = layoutIdsById.get(layoutId);
      if (localizedLayoutId > 0) {
        Object tag = views[0].getTag();
        if (tag == null) {
          // As in getDataBinder, a listed layout with an untagged first view throws instead of
          // returning null.
          throw new RuntimeException("view must have a tag");
        } else {
          // Only codes 16 and 17 are handled here. Any other listed layout with a tagged first
          // view falls out of the switch and returns null, so its binding comes only from
          // getDataBinder.
          switch(localizedLayoutId) {
            case  LAYOUT_INCLUDEITEMFOOTER: {
              // Example: layoutId FeedBindingIds.includeItemFooter gives code 16. If views[0]
              // carries "layout/include_item_footer_0", an IncludeItemFooterBinding is built over
              // all the views in the array.
              if ("layout/include_item_footer_0".equals(tag)) {
                return new IncludeItemFooterBinding(component, views);
              }
              throw new IllegalArgumentException("The tag for include_item_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDEITEMSIGNATUREFOOTER: {
              if ("layout/include_item_signature_footer_0".equals(tag)) {
                return new IncludeItemSignatureFooterBinding(component, views);
              }
              throw new IllegalArgumentException("The tag for include_item_signature_footer is invalid. Received: " + tag);
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the layoutIdsById step: a tag string gives its FeedBindingIds layout id, while a
    // null tag or an unknown tag gives 0. Returning 0 here avoids the NullPointerException that
    // unboxing a missing map value would throw.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class whose map is filled when the class is first initialised, which happens on the
   * first getLayoutId call with a non-null tag. Because it is private and abstract, it is never
   * instantiated.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * The capacity of 24 matches the entries below. Each key is the same string getDataBinder
     * compares tags against, so a tag changed in one place must be changed in the other, or the
     * lookup and the tag check will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/feed_block_footer_0", FeedBindingIds.feedBlockFooter);
      sKeys.put("layout/feed_block_header_0", FeedBindingIds.feedBlockHeader);
      sKeys.put("layout/feed_fragment_0", FeedBindingIds.feedFragment);
      sKeys.put("layout/feed_item_ad_0", FeedBindingIds.feedItemAd);
      sKeys.put("layout/feed_item_list_footer_0", FeedBindingIds.feedItemListFooter);
      sKeys.put("layout/feed_item_list_item_0", FeedBindingIds.feedItemListItem);
      sKeys.put("layout/feed_item_photo_0", FeedBindingIds.feedItemPhoto);
      sKeys.put("layout/feed_item_promote_showcase_0", FeedBindingIds.feedItemMelroTec);
      sKeys.put("layout/feed_item_rich_photo_0", FeedBindingIds.feedItemRichPhoto);
      sKeys.put("layout/feed_item_rich_video_0", FeedBindingIds.feedItemRichVideo);
      sKeys.put("layout/feed_item_search_result_0", FeedBindingIds.feedItemSearchResult);
      sKeys.put("layout/feed_item_signature_photo_0", FeedBindingIds.feedItemSignaturePhoto);
      sKeys.put("layout/feed_item_signature_video_0", FeedBindingIds.feedItemSignatureVideo);
      sKeys.put("layout/feed_item_video_0", FeedBindingIds.feedItemVideo);
      sKeys.put("layout/feed_item_web_post_0", FeedBindingIds.feedItemWebPost);
      sKeys.put("layout/include_item_footer_0", FeedBindingIds.includeItemFooter);
      sKeys.put("layout/include_item_signature_footer_0", FeedBindingIds.includeItemSignatureFooter);
      sKeys.put("layout/include_item_video_indicator_0", FeedBindingIds.includeItemVideoIndicator);
      sKeys.put("layout/include_message_content_0", FeedBindingIds.includeMessageContent);
      sKeys.put("layout/include_message_title_0", FeedBindingIds.includeMessageTitle);
      sKeys.put("layout/include_post_signature_text_0", FeedBindingIds.includePostSignatureText);
      sKeys.put("layout/message_fragment_0", FeedBindingIds.messageFragment);
      sKeys.put("layout/page_indicator_0", FeedBindingIds.pageIndicator);
      sKeys.put("layout/toolbar_feedcontent_0", FeedBindingIds.toolbarFeedcontent);
    }
  }
}
