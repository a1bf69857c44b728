/*
 * Maps login-module layout resource ids and view tags to their binding classes. A static table
 * turns each layout id into a local index from 1 to 6. Both getDataBinder overloads switch on that
 * index, then compare the root view's tag with the accepted strings to pick and construct the
 * binding. An id not in the table yields null, while a known id with a missing or unrecognised tag
 * throws. getLayoutId runs the reverse lookup from tag string to layout id through the nested
 * table, and collectDependencies returns the further mappers listed alongside this one.
 */
package jalvero.starship.core.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loginresources.LoginLayoutIdRes;

import loginbindings.FragmentEmailBinding;
import loginbindings.FragmentEmailTabletBinding;
import loginbindings.FragmentLoginMainBinding;
import loginbindings.FragmentLoginMainTabletBinding;
import loginbindings.FragmentPasswordBinding;
import loginbindings.FragmentPasswordTabletBinding;
import loginbindings.MergeLoadingOverlayBinding;
import loginbindings.MergeLoginHeaderBinding;
import loginbindings.OverlaySuccessBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout resource id to a local index from 1 to 6. Index 0 is never stored because
   * SparseIntArray.get returns 0 for a missing key, and the lookups below treat that 0 as "not a
   * login layout".
   */
  private static final SparseIntArray loginViewLayoutIds = new SparseIntArray(6);

  static {
    loginViewLayoutIds.put(LoginLayoutIdRes.fragment_email, 1);
    loginViewLayoutIds.put(LoginLayoutIdRes.fragment_login_main, 2);
    loginViewLayoutIds.put(LoginLayoutIdRes.fragment_password, 3);
    loginViewLayoutIds.put(LoginLayoutIdRes.merge_loading_overlay, 4);
    loginViewLayoutIds.put(LoginLayoutIdRes.merge_login_header, 5);
    loginViewLayoutIds.put(LoginLayoutIdRes.overlay_success, 6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added, the base adapters mapper and the
    // utils module mapper. The list returns them in insertion order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jalvero.starship.core.utils.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id from outside this table comes back as 0. It skips the whole switch and reaches the
    // final return null instead of throwing.
    int localizedLayoutId = loginViewLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file variant the view was inflated from. Without it the
      // sw600dp and plain variants cannot be told apart, so a null tag fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are the local indices assigned in the static block above.
      switch(localizedLayoutId) {
        case 1: {
          // The sw600dp variant is tested before the plain one. A tag matching neither means the
          // layout id and the view disagree, and the exception reports the tag received.
          if("layout-sw600dp/fragment_email_0".equals(tag)) {
            return new FragmentEmailTabletBinding(bindingComponent, view);
          }
          if("layout/fragment_email_0".equals(tag)) {
            return new FragmentEmailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email is invalid. Received: " + tag);
        }
        case 2: {
          if("layout-sw600dp/fragment_login_main_0".equals(tag)) {
            return new FragmentLoginMainTabletBinding(bindingComponent, view);
          }
          if("layout/fragment_login_main_0".equals(tag)) {
            return new FragmentLoginMainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_main is invalid. Received: " + tag);
        }
        case 3: {
          if("layout-sw600dp/fragment_password_0".equals(tag)) {
            return new FragmentPasswordTabletBinding(bindingComponent, view);
          }
          if("layout/fragment_password_0".equals(tag)) {
            return new FragmentPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/merge_loading_overlay_0".equals(tag)) {
            // Merge layouts bind through an array of root views, so the single view is wrapped in
            // a one-element array. Cases 4 to 6 accept only the plain layout/ tag.
            return new MergeLoadingOverlayBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_loading_overlay is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/merge_login_header_0".equals(tag)) {
            return new MergeLoginHeaderBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for merge_login_header is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/overlay_success_0".equals(tag)) {
            return new OverlaySuccessBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for overlay_success is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped ids, since every mapped index either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, because the tag check below reads
    // views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = loginViewLayoutIds.get(layoutId);
    if(localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Only the three merge layouts are bound from an array. Indices 1 to 3 match no case and fall
    // through to return null, even with a valid tag.
    switch(localizedLayoutId) {
      case 4: {
        if("layout/merge_loading_overlay_0".equals(tag)) {
          return new MergeLoadingOverlayBinding(bindingComponent, views);
        }
        throw new IllegalArgumentException("The tag for merge_loading_overlay is invalid. Received: " + tag);
      }
      case 5: {
        if("layout/merge_login_header_0".equals(tag)) {
          return new MergeLoginHeaderBinding(bindingComponent, views);
        }
        throw new IllegalArgumentException("The tag for merge_login_header is invalid. Received: " + tag);
      }
      case 6: {
        if("layout/overlay_success_0".equals(tag)) {
          return new OverlaySuccessBinding(bindingComponent, views);
        }
        throw new IllegalArgumentException("The tag for overlay_success is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "not found" value the SparseIntArray lookups
    // use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LoginLayoutIds.loginTagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the reverse table from tag to layout id. Each of the three fragment layouts has a plain
   * and an sw600dp tag, and each merge or overlay layout has one, so nine tags map to six ids.
   */
  private static abstract class LoginLayoutIds {
    private static final int LAYOUT_FRAGMENTEMAIL = LoginLayoutIdRes.fragment_email;

    private static final int LAYOUT_FRAGMENTLOGINMAIN = LoginLayoutIdRes.fragment_login_main;

    private static final int LAYOUT_FRAGMENTPASSWORD = LoginLayoutIdRes.fragment_password;

    private static final int LAYOUT_MERGELOADINGOVERLAY = LoginLayoutIdRes.merge_loading_overlay;

    private static final int LAYOUT_MERGELOGINHEADER = LoginLayoutIdRes.merge_login_header;

    private static final int LAYOUT_OVERLAYSUCCESS = LoginLayoutIdRes.overlay_success;

    static final HashMap<String, Integer> loginTagLayoutIds = new HashMap<String, Integer>(9);

    static {
      loginTagLayoutIds.put("layout-sw600dp/fragment_email_0", LAYOUT_FRAGMENTEMAIL);
      loginTagLayoutIds.put("layout/fragment_email_0", LAYOUT_FRAGMENTEMAIL);
      loginTagLayoutIds.put("layout-sw600dp/fragment_login_main_0", LAYOUT_FRAGMENTLOGINMAIN);
      loginTagLayoutIds.put("layout/fragment_login_main_0", LAYOUT_FRAGMENTLOGINMAIN);
      loginTagLayoutIds.put("layout-sw600dp/fragment_password_0", LAYOUT_FRAGMENTPASSWORD);
      loginTagLayoutIds.put("layout/fragment_password_0", LAYOUT_FRAGMENTPASSWORD);
      loginTagLayoutIds.put("layout/merge_loading_overlay_0", LAYOUT_MERGELOADINGOVERLAY);
      loginTagLayoutIds.put("layout/merge_login_header_0", LAYOUT_MERGELOGINHEADER);
      loginTagLayoutIds.put("layout/overlay_success_0", LAYOUT_OVERLAYSUCCESS);
    }
  }
}
