package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.transcribe_text.R;
import com.example.transcribe_text.ui.activity.LanguageActivity;

/**
 * Data binding for activity_language. Its one variable, languageActivity, supplies the click
 * handlers: the done button (ivDone) calls onLanguageSelected(View) and the back icon (imgBackL)
 * calls onBackPressed(View). currentLanguageItem is the included item_view_language, exposed as
 * its own binding. Instances come from DataBindingUtil.setContentView, which asks
 * androidx.databinding.DataBinderMapperImpl for this class.
 */
public class ActivityLanguageBinding extends ViewDataBinding {
  /**
   * The variable id of languageActivity, as setVariable takes it (0 is the "all" id).
   */
  public static final int VARIABLE_LANGUAGE_ACTIVITY = 1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ItemViewLanguageBinding currentLanguageItem;

  @NonNull
  public final ImageView imgBackL;

  @NonNull
  public final RecyclerView rvLanguages;

  /**
   * The done button is bound only to the variable's handler, so it has no public field.
   */
  @NonNull
  private final View ivDone;

  @Nullable
  private LanguageActivity mLanguageActivity;

  /**
   * Bit 0x1: languageActivity changed; bit 0x2: everything (invalidateAll).
   */
  private long mDirtyFlags = -1L;

  public ActivityLanguageBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // No observable fields are watched, so the local field count is 0.
    super(bindingComponent, root, 0);
    this.constraintLayout2 = ItemViewLanguageBinding.required(root, R.id.constraintLayout2);
    // The include carries the id currentLanguageItem; its root is the row's own root, which the
    // row's binding takes over.
    this.currentLanguageItem = new ItemViewLanguageBinding(bindingComponent,
        ItemViewLanguageBinding.required(root, R.id.currentLanguageItem));
    this.imgBackL = ItemViewLanguageBinding.required(root, R.id.imgBackL);
    this.rvLanguages = ItemViewLanguageBinding.required(root, R.id.rv_languages);
    this.ivDone = ItemViewLanguageBinding.required(root, R.id.ivDone);
    // Tags the root so DataBindingUtil.getBinding(root) finds this binding again.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_language, parent, attachToParent);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }

  @Nullable
  public LanguageActivity getLanguageActivity() {
    return mLanguageActivity;
  }

  /**
   * Stores the handler object and schedules a rebind; the listeners change on the next frame or
   * on executePendingBindings, not here.
   */
  public void setLanguageActivity(@Nullable LanguageActivity languageActivity) {
    this.mLanguageActivity = languageActivity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(VARIABLE_LANGUAGE_ACTIVITY);
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    currentLanguageItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return currentLanguageItem.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == VARIABLE_LANGUAGE_ACTIVITY) {
      // A value of another type throws ClassCastException here.
      setLanguageActivity((LanguageActivity) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LanguageActivity languageActivity = mLanguageActivity;
    if ((dirtyFlags & 0x3L) != 0) {
      // With no variable set, both views lose their listeners instead of keeping stale ones.
      if (languageActivity == null) {
        ivDone.setOnClickListener(null);
        imgBackL.setOnClickListener(null);
      } else {
        ivDone.setOnClickListener(languageActivity::onLanguageSelected);
        imgBackL.setOnClickListener(languageActivity::onBackPressed);
      }
    }
    executeBindingsOn(currentLanguageItem);
  }
}
