/*
 * Gives typed access to the views of the bottom_sheet_export_style layout. A caller gets an
 * instance from an inflate method, which inflates the layout and passes its root to bind, or calls
 * bind on a view already inflated from that layout. bind looks up each of the five child views by
 * ID and builds the binding only when every lookup succeeds. Otherwise it throws, naming the first
 * ID it could not find.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;

public final class BottomSheetExportStyleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView iconSaveSpeakerText;

  @NonNull
  public final ImageView iconSaveText;

  @NonNull
  public final TextView textSaveSpeakerText;

  @NonNull
  public final TextView textSaveText;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null.
   */
  private BottomSheetExportStyleBinding(@NonNull ConstraintLayout rootView, @NonNull View dragHandle,
      @NonNull ImageView iconSaveSpeakerText, @NonNull ImageView iconSaveText,
      @NonNull TextView textSaveSpeakerText, @NonNull TextView textSaveText) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.iconSaveSpeakerText = iconSaveSpeakerText;
    this.iconSaveText = iconSaveText;
    this.textSaveSpeakerText = textSaveSpeakerText;
    this.textSaveText = textSaveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExportStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root detached, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExportStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout's own root rather than parent,
    // which bind needs, while parent still supplies layout parameters. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_export_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExportStyleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Example: if dragHandle and both icons are found but textSaveSpeakerText is not, id still
    // holds R.id.textSaveSpeakerText when the block is left, so the message names that resource.
    missingId: {
      id = R.id.dragHandle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iconSaveSpeakerText;
      ImageView iconSaveSpeakerText = ViewBindings.findChildViewById(rootView, id);
      if (iconSaveSpeakerText == null) {
        break missingId;
      }

      id = R.id.iconSaveText;
      ImageView iconSaveText = ViewBindings.findChildViewById(rootView, id);
      if (iconSaveText == null) {
        break missingId;
      }

      id = R.id.textSaveSpeakerText;
      TextView textSaveSpeakerText = ViewBindings.findChildViewById(rootView, id);
      if (textSaveSpeakerText == null) {
        break missingId;
      }

      id = R.id.textSaveText;
      TextView textSaveText = ViewBindings.findChildViewById(rootView, id);
      if (textSaveText == null) {
        break missingId;
      }

      return new BottomSheetExportStyleBinding((ConstraintLayout) rootView, dragHandle,
          iconSaveSpeakerText, iconSaveText, textSaveSpeakerText, textSaveText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
