/*
 * Maps menu-module layout resource ids and view tags to their binding classes. The static table
 * gives each of eight layout ids a local index from 1 to 8. The single-view getDataBinder switches
 * on that index, then checks the root view's tag against the one string accepted for that layout
 * before constructing its binding. An unmapped id gives null, and a mapped id with a missing or
 * wrong tag throws. getLayoutId does the reverse lookup from tag to id, and collectDependencies
 * returns six further mappers, one of them the login mapper.
 */
package jalvero.tordeno.menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menuresources.MenuLayoutIdRes;

import menubindings.SectionMenuFragmentBinding;
import menubindings.SectionMenuItemBinding;
import menubindings.SectionMenuLoginBinding;
import menubindings.SectionMenuSearchBinding;
import menubindings.SubsectionSearchActivityBinding;
import menubindings.SubsectionSearchEntryBinding;
import menubindings.SubsectionSearchSectionItemBinding;
import menubindings.SubsectionSearchSubsectionItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index from 1 to 8. Index 0 stays unused because
   * SparseIntArray.get returns 0 for an absent key, which the lookups read as "not a menu layout".
   */
  private static final SparseIntArray menuViewLayoutIds = new SparseIntArray(8);

  static {
    menuViewLayoutIds.put(MenuLayoutIdRes.section_menu_fragment, 1);
    menuViewLayoutIds.put(MenuLayoutIdRes.section_menu_item, 2);
    menuViewLayoutIds.put(MenuLayoutIdRes.section_menu_login, 3);
    menuViewLayoutIds.put(MenuLayoutIdRes.section_menu_search, 4);
    menuViewLayoutIds.put(MenuLayoutIdRes.subsection_search_activity, 5);
    menuViewLayoutIds.put(MenuLayoutIdRes.subsection_search_entry, 6);
    menuViewLayoutIds.put(MenuLayoutIdRes.subsection_search_section_item, 7);
    menuViewLayoutIds.put(MenuLayoutIdRes.subsection_search_subsection_item, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added. Base adapters and utils also appear in the
    // login mapper's own list, so both are reached along two paths.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jalvero.tordeno.base.DataBinderMapperImpl());
    result.add(new jalvero.tordeno.feed.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.login.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.ui.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a login layout id is absent from this table. It yields 0, skips the switch and
    // returns null rather than throwing.
    int localizedLayoutId = menuViewLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file the view came from. A mapped id whose view has no tag cannot
      // be checked, so it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are the local indices assigned in the static block above.
      switch(localizedLayoutId) {
        case 1: {
          // Every menu layout has only the plain layout/ variant, so each case accepts exactly one
          // tag and rejects anything else with the tag shown in the message.
          if("layout/section_menu_fragment_0".equals(tag)) {
            return new SectionMenuFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_menu_fragment is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/section_menu_item_0".equals(tag)) {
            return new SectionMenuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_menu_item is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/section_menu_login_0".equals(tag)) {
            return new SectionMenuLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_menu_login is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/section_menu_search_0".equals(tag)) {
            return new SectionMenuSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for section_menu_search is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/subsection_search_activity_0".equals(tag)) {
            return new SubsectionSearchActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subsection_search_activity is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/subsection_search_entry_0".equals(tag)) {
            return new SubsectionSearchEntryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subsection_search_entry is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/subsection_search_section_item_0".equals(tag)) {
            return new SubsectionSearchSectionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subsection_search_section_item is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/subsection_search_subsection_item_0".equals(tag)) {
            return new SubsectionSearchSubsectionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subsection_search_subsection_item is invalid. Received: " + tag);
        }
      }
    }
    // Only unmapped ids get here; every mapped case either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read for its tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = menuViewLayoutIds.get(layoutId);
    if(localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No menu layout is bound from a view array. After the id and tag checks, even a mapped id
    // with a valid tag returns null here, and only a null tag throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is queried, matching the 0 returned for tags not in the
    // table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = MenuLayoutIds.menuTagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the reverse table from tag string to layout id. There is one tag per layout, so the
   * eight entries map one-to-one onto the eight ids in the forward table.
   */
  private static abstract class MenuLayoutIds {
    private static final int LAYOUT_SECTIONMENUFRAGMENT = MenuLayoutIdRes.section_menu_fragment;

    private static final int LAYOUT_SECTIONMENUITEM = MenuLayoutIdRes.section_menu_item;

    private static final int LAYOUT_SECTIONMENULOGIN = MenuLayoutIdRes.section_menu_login;

    private static final int LAYOUT_SECTIONMENUSEARCH = MenuLayoutIdRes.section_menu_search;

    private static final int LAYOUT_SUBSECTIONSEARCHACTIVITY = MenuLayoutIdRes.subsection_search_activity;

    private static final int LAYOUT_SUBSECTIONSEARCHENTRY = MenuLayoutIdRes.subsection_search_entry;

    private static final int LAYOUT_SUBSECTIONSEARCHSECTIONITEM = MenuLayoutIdRes.subsection_search_section_item;

    private static final int LAYOUT_SUBSECTIONSEARCHSUBSECTIONITEM = MenuLayoutIdRes.subsection_search_subsection_item;

    static final HashMap<String, Integer> menuTagLayoutIds = new HashMap<String, Integer>(8);

    static {
      menuTagLayoutIds.put("layout/section_menu_fragment_0", LAYOUT_SECTIONMENUFRAGMENT);
      menuTagLayoutIds.put("layout/section_menu_item_0", LAYOUT_SECTIONMENUITEM);
      menuTagLayoutIds.put("layout/section_menu_login_0", LAYOUT_SECTIONMENULOGIN);
      menuTagLayoutIds.put("layout/section_menu_search_0", LAYOUT_SECTIONMENUSEARCH);
      menuTagLayoutIds.put("layout/subsection_search_activity_0", LAYOUT_SUBSECTIONSEARCHACTIVITY);
      menuTagLayoutIds.put("layout/subsection_search_entry_0", LAYOUT_SUBSECTIONSEARCHENTRY);
      menuTagLayoutIds.put("layout/subsection_search_section_item_0", LAYOUT_SUBSECTIONSEARCHSECTIONITEM);
      menuTagLayoutIds.put("layout/subsection_search_subsection_item_0", LAYOUT_SUBSECTIONSEARCHSUBSECTIONITEM);
    }
  }
}
