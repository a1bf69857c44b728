/*
 * Maps three layouts from BaseBindingIds to their binding classes, and maps root-view tag strings
 * back to those layout ids. An outside layout id goes through the static layoutIdsById table to a
 * local code. getDataBinder switches on that code and checks the view's tag before it builds the
 * binding. getLayoutId goes the other way, through the InnerLayoutIdLookup map.
 * collectDependencies names four other mappers to consult for layouts this class does not list.
 */
package jalvero.tordeno.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import baselayouts.BaseBindingIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import basebindings.IncludeItemSectionBinding;
import basebindings.IncludeItemTagBinding;
import basebindings.IncludePostBinding;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout that is not listed here.
   */
  private static final int LAYOUT_INCLUDEITEMSECTION = 1;

  private static final int LAYOUT_INCLUDEITEMTAG = 2;

  private static final int LAYOUT_INCLUDEPOST = 3;

  /**
   * Keyed by BaseBindingIds layout id and valued by the local codes above; it is filled once in
   * the static block and only read after that.
   */
  private static final SparseIntArray layoutIdsById = new SparseIntArray(3);

  static {
    layoutIdsById.put(BaseBindingIds.includeItemSection, LAYOUT_INCLUDEITEMSECTION);
    layoutIdsById.put(BaseBindingIds.includeItemTag, LAYOUT_INCLUDEITEMTAG);
    layoutIdsById.put(BaseBindingIds.includePost, LAYOUT_INCLUDEPOST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, and a new list is built on each
    // call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.login.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.ui.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layoutId reads as 0 here, which skips the whole block and returns null without
    // touching the view.
    int id = layoutIdsById.get(layoutId);
    if(id > 0) {
      Object tag = view.getTag();
      // A root view with no tag cannot be checked against a layout, so a listed layout with an
      // untagged view fails here before any binding is built.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(id) {
        // Example: layoutId BaseBindingIds.includePost maps to code 3, and only the exact tag
        // "layout/include_post_0" builds IncludePostBinding; any other non-null tag throws
        // IllegalArgumentException naming the layout and the tag received.
        case LAYOUT_INCLUDEITEMSECTION: {
          if("layout/include_item_section_0".equals(tag)) {
            return new IncludeItemSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_section is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEITEMTAG: {
          if("layout/include_item_tag_0".equals(tag)) {
            return new IncludeItemTagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_tag is invalid. Received: " + tag);
        }
        case LAYOUT_INCLUDEPOST: {
          if("layout/include_post_0".equals(tag)) {
            return new IncludePostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_post is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component,
      View[] views, int layoutId) {
    // Only a non-empty array is examined, and only the tag of its first view. For a listed layout,
    // a missing tag throws; a present tag still returns null, because no case here builds a
    // multi-view binding.
    if (views != null &&  views.length > 0) {
      int localizedLayoutId = layoutIdsById.get(layoutId);
      if (localizedLayoutId > 0) {
        Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        } else {
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the layoutIdsById step: a tag string gives its layout id, while a null tag or an
    // unknown tag gives 0.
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/include_item_section_0", BaseBindingIds.includeItemSection);
      sKeys.put("layout/include_item_tag_0", BaseBindingIds.includeItemTag);
      sKeys.put("layout/include_post_0", BaseBindingIds.includePost);
    }
  }
}
