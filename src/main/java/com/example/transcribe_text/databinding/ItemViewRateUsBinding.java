package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.transcribe_text.R;

/**
 * Data binding for item_view_rate_us, one emoji of the rate-us row. The layout declares no
 * variables; RateUsAdapter sets the image and the text itself. Instances come from
 * DataBindingUtil, which asks androidx.databinding.DataBinderMapperImpl for this class.
 */
public class ItemViewRateUsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final TextView tvEmoji;

  /**
   * Set while a rebind is due. Starts set so the first executePendingBindings runs once.
   */
  private long mDirtyFlags = -1L;

  /**
   * Finds the views by id under root. A view missing from the layout throws NullPointerException
   * naming it.
   */
  public ItemViewRateUsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // No observable fields are watched, so the local field count is 0.
    super(bindingComponent, root, 0);
    this.ivEmoji = ItemViewLanguageBinding.required(root, R.id.ivEmoji);
    this.tvEmoji = ItemViewLanguageBinding.required(root, R.id.tvEmoji);
    // Tags the root so DataBindingUtil.getBinding(root) finds this binding again.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ItemViewRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.item_view_rate_us, parent, attachToParent);
  }

  @NonNull
  public static ItemViewRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemViewRateUsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * The layout has no variables, so every id is refused.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
