/*
 * Resolves data-binding objects for the single trending-fragment layout this module owns, and
 * hands the binding framework six other mappers to consult for layouts it does not know. A layout
 * resource id is first turned into an internal code through layoutIdToCode. getDataBinder then
 * checks the root view's tag string before it constructs the binding. getLayoutId maps that same
 * tag string back to the resource id, so the tag literal must match in both places.
 */
package jalvero.tordeno.feed.trending;

import resources.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentTrendingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal binding codes handled below.
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(1);

  static {
    // Code 1 is what the switch in getDataBinder matches, and codes must start above zero because
    // SparseIntArray.get returns 0 for an id it does not hold.
    layoutIdToCode.put(LayoutIds.fragmentTrending, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
  public ViewDataBinding getDataBinder(DataBindingComponent _bindingComponent, View _view,
      int _layoutId) {
    // A layout id missing from the map yields 0, so the method skips to null, leaving the layout
    // to another mapper.
    int localizedLayoutId = layoutIdToCode.get(_layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = _view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string; a tagged view with any other tag throws instead
          // of returning null.
          if ("layout/fragment_trending_0".equals(tag)) {
            return new FragmentTrendingBinding(_bindingComponent, _view);
          }
          throw new IllegalArgumentException("The tag for fragment_trending is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int _layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(_layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here; a null tag throws, and otherwise this method
      // returns null for every layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map sits in a nested class, so it is built only when getLayoutId first reaches it; an
    // unknown tag gives 0, the same result as a null tag.
    Integer tmpCode = LayoutTagLookup.layoutIdsByTag.get(tag);
    return tmpCode == null ? 0 : tmpCode;
  }

  private static class LayoutTagLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdsByTag.put("layout/fragment_trending_0", LayoutIds.fragmentTrending);
    }
  }
}
