/*
 * Binds the pen_setting_dialog layout to its LinearLayout root and seven required children: two
 * SeekBars, two TextViews, two Buttons and the app's own ColorPickerView. bind finds each child by
 * id under the root and fails on the first one absent, so a returned binding always holds all
 * seven. Both inflate methods inflate the layout and pass the result to bind, the sole caller of
 * the private constructor.
 */
package com.example.transcribe_text.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.transcribe_text.R;
import com.example.transcribe_text.utils.allfileviewer.system.dialog.ColorPickerView;

public final class PenSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar alphaBar;

  @NonNull
  public final TextView alphaView;

  @NonNull
  public final Button cancel;

  /**
   * This is a custom view class from the app's dialog package. A view of a different class under
   * this id makes bind fail with ClassCastException at the assignment.
   */
  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final Button ok;

  @NonNull
  public final SeekBar strokeBar;

  @NonNull
  public final TextView strokeText;

  private PenSettingDialogBinding(@NonNull LinearLayout rootView, @NonNull SeekBar alphaBar,
      @NonNull TextView alphaView, @NonNull Button cancel,
      @NonNull ColorPickerView colorPickerView, @NonNull Button ok, @NonNull SeekBar strokeBar,
      @NonNull TextView strokeText) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.alphaView = alphaView;
    this.cancel = cancel;
    this.colorPickerView = colorPickerView;
    this.ok = ok;
    this.strokeBar = strokeBar;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PenSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Since attach is passed as false, the inflater uses parent only for layout parameters. A later
   * addView does the attaching and needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static PenSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pen_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for alphaBar, alphaView, cancel, colorPickerView, ok, strokeBar and strokeText, in
   * that order. If cancel and strokeText are both missing, the error names cancel.
   */
  @NonNull
  public static PenSettingDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alphaBar;
      SeekBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.alphaView;
      TextView alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.strokeBar;
      SeekBar strokeBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeBar == null) {
        break missingId;
      }

      id = R.id.strokeText;
      TextView strokeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeText == null) {
        break missingId;
      }

      return new PenSettingDialogBinding((LinearLayout) rootView, alphaBar, alphaView, cancel,
          colorPickerView, ok, strokeBar, strokeText);
    }
    // The resource name of the id that failed, in package:type/entry form, is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
