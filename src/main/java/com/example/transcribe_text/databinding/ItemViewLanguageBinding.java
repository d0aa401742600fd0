package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.transcribe_text.R;

/**
 * Data binding for item_view_language, one row of the language list; activity_language also
 * includes it as currentLanguageItem. The layout declares no variables, so there is nothing to
 * bind: the adapter sets the texts and the check state itself. Instances come from
 * DataBindingUtil, which asks androidx.databinding.DataBinderMapperImpl for this class.
 */
public class ItemViewLanguageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageDesc;

  /**
   * Set while a rebind is due. Starts set so the first executePendingBindings runs once.
   */
  private long mDirtyFlags = -1L;

  /**
   * Finds the row's views by id under root. A view missing from the layout throws
   * NullPointerException naming it, as the view bindings do.
   */
  public ItemViewLanguageBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // No observable fields are watched, so the local field count is 0.
    super(bindingComponent, root, 0);
    this.checkBox = required(root, R.id.check_box);
    this.tvLanguage = required(root, R.id.tv_language);
    this.tvLanguageDesc = required(root, R.id.tv_language_desc);
    // Tags the root so DataBindingUtil.getBinding(root) finds this binding again.
    setRootTag(root);
    invalidateAll();
  }

  static <T extends View> T required(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.item_view_language, parent, attachToParent);
  }

  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemViewLanguageBinding bind(@NonNull View view) {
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
