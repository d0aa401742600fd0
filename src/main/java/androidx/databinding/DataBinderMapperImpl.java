package androidx.databinding;

import android.view.View;

import com.example.transcribe_text.R;
import com.example.transcribe_text.databinding.ActivityLanguageBinding;
import com.example.transcribe_text.databinding.ItemViewLanguageBinding;
import com.example.transcribe_text.databinding.ItemViewRateUsBinding;

/**
 * The mapper DataBindingUtil loads by this exact name: it turns a layout id into that layout's
 * data binding. Only the three layouts used through DataBindingUtil are known here; any other
 * layout id gives null, which DataBindingUtil reports as "not a binding layout".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_language) {
      return new ActivityLanguageBinding(component, view);
    }
    if (layoutId == R.layout.item_view_language) {
      return new ItemViewLanguageBinding(component, view);
    }
    if (layoutId == R.layout.item_view_rate_us) {
      return new ItemViewRateUsBinding(component, view);
    }
    return null;
  }

  /**
   * None of the three layouts has a merge root, so a set of root views never maps to a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reads the root tag each of the three layouts carries ("layout/<name>_0"), so that
   * DataBindingUtil.bind(view) finds the layout of an already inflated view.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_language_0":
        return R.layout.activity_language;
      case "layout/item_view_language_0":
        return R.layout.item_view_language;
      case "layout/item_view_rate_us_0":
        return R.layout.item_view_rate_us;
      default:
        return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    switch (id) {
      case 0:
        return "_all";
      case ActivityLanguageBinding.VARIABLE_LANGUAGE_ACTIVITY:
        return "languageActivity";
      default:
        return null;
    }
  }
}
